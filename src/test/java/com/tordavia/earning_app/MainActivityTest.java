/*
 * Drives MainActivity under Robolectric against the data server and checks the list, the row and
 * menu buttons, the back key and the offline handling. Each test advances the lifecycle only as
 * far as it needs. The helpers read views from laid-out rows, open the menu and consume started
 * intents in order.
 */
package com.tordavia.earning_app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavia.allinone_ai.NoInternetActivity;
import com.tordavia.allinone_ai.R;
import com.tordavia.earning_app.GetData.ApiCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** Runs against the data server stand-in, which serves stubs/apps.json. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh controller whose
     * activity exists but is not yet created.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private final MainActivity activity = controller.get();

    /**
     * setup() runs create, start, resume and visible. If the list never turns visible, waitFor
     * gives up after five seconds and the caller's asserts fail.
     */
    private MainActivity loaded() throws Exception {
        controller.setup();
        Launcher.waitFor(() -> list().getVisibility() == View.VISIBLE);
        return activity;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycle);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this throws
     * NullPointerException before a layout pass.
     */
    private View item(int position, int id) {
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Robolectric removes the intent it returns, so each call yields the next started activity, or
     * null once none are left.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clicks the popup row whose MenuItem id matches. If no row matches, nothing is clicked and
     * the result is an earlier queued intent or null.
     */
    private Intent clickMenu(int itemId) {
        activity.findViewById(R.id.menu).performClick();
        ListView menu = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        ListAdapter adapter = menu.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((MenuItem) adapter.getItem(i)).getItemId() == itemId) {
                menu.performItemClick(null, i, adapter.getItemId(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    private void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline to NetworkChangeReceiver. Online means a
        // connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void listsEveryAppTheServerAnswers() throws Exception {
        loaded();
        assertEquals(View.GONE, activity.findViewById(R.id.loadingBar).getVisibility());
        // Three is the number of apps the server returns, and the fields checked below are those
        // of its first entry.
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("Chat Helper", ((TextView) item(0, R.id.name)).getText().toString());
        assertEquals("Answers questions and drafts messages.", ((TextView) item(0, R.id.descriptions)).getText().toString());
        assertEquals("$5 a day", ((TextView) item(0, R.id.earning)).getText().toString());
        assertEquals("1M+", ((TextView) item(0, R.id.download)).getText().toString());
        assertEquals("4.5", ((TextView) item(0, R.id.ratingCount)).getText().toString());
        assertEquals(4.5f, ((RatingBar) item(0, R.id.MyRating)).getRating(), 0);
    }

    @Test
    public void aListWithAMissingKeyIsNotShownAndTheBarStillGoes() {
        // Not resumed, so the list is not requested.
        controller.create();
        // The entry lacks AppIconLink. The expectation is that the list stays hidden while the
        // loading bar still goes.
        activity.response("[{\"AppName\": \"A\", \"AppDescription\": \"B\", \"AppLink\": \"https://example.com\","
                + " \"AppEarning\": \"1\", \"AppRating\": \"4\", \"AppDownload\": \"5\"}]");
        assertEquals(View.GONE, activity.findViewById(R.id.loadingBar).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void aRatingThatIsNoNumberShowsNoStars() {
        // Not resumed, so the list is not requested.
        controller.create().start().visible();
        // An empty AppRating cannot be read as a number. The row is still expected to show, with
        // zero stars.
        activity.response("[{\"AppName\": \"A\", \"AppDescription\": \"B\", \"AppLink\": \"https://example.com\","
                + " \"AppEarning\": \"1\", \"AppRating\": \"\", \"AppDownload\": \"5\", \"AppIconLink\": \"\"}]");
        // Runs the pending layout so that item() finds a holder for row 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A", ((TextView) item(0, R.id.name)).getText().toString());
        assertEquals(0, ((RatingBar) item(0, R.id.MyRating)).getRating(), 0);
    }

    @Test
    public void aFailedRequestTellsTheUserAndGivesNoResponse() throws Exception {
        controller.setup();
        // The host serves no such path, so the 404 makes openStream throw and ApiCall posts its
        // toast. Any body reaching the callback fails the test.
        new ApiCall(activity, "https://data-host.example/php/missing.php", response -> fail(response)).get();
        Launcher.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.someThingWorngTEXT), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installOpensTheAppLinkInACustomTabAfterTheAdOrAtOnceWithoutOne() throws Exception {
        loaded();
        // The first tap finds the loaded interstitial and shows it, and its show() dismisses at
        // once, so the custom-tab intent is already queued afterwards.
        item(0, R.id.install).performClick();
        Intent afterAd = nextStarted();
        assertEquals("https://example.com/apps/chat-helper", afterAd.getDataString());
        assertTrue(afterAd.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        // The shown ad is gone and the next one is not loaded yet.
        item(1, R.id.install).performClick();
        assertEquals("https://example.com/apps/photo-enhancer", nextStarted().getDataString());
    }

    @Test
    public void shareSendsTheAppsNameAndLink() throws Exception {
        loaded();
        item(1, R.id.shareUrl).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Photo Enhancer\n\nhttps://example.com/apps/photo-enhancer", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsTheVersionAndItsContactLinks() throws Exception {
        loaded();
        clickMenu(R.id.about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("1.5", ((TextView) about.findViewById(R.id.version)).getText().toString());

        about.findViewById(R.id.fb).performClick();
        assertEquals(activity.getString(R.string.fb_link), nextStarted().getDataString());
        about.findViewById(R.id.yt).performClick();
        assertEquals(activity.getString(R.string.yt_link), nextStarted().getDataString());
        about.findViewById(R.id.mail).performClick();
        // The mail intent arrives wrapped, as a chooser does, so the ACTION_SEND intent is read
        // from EXTRA_INTENT.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void moreAppsOpensItsLink() throws Exception {
        loaded();
        assertEquals(activity.getString(R.string.moreAppsLink), clickMenu(R.id.moreApp).getDataString());
    }

    @Test
    public void rateUsOpensThisAppsStorePage() throws Exception {
        loaded();
        assertEquals("https://play.google.com/store/apps/details?id=com.tordavia.allinone_ai", clickMenu(R.id.rateUs).getDataString());
    }

    @Test
    public void shareThisAppSendsItsTextAndStoreLink() throws Exception {
        loaded();
        assertEquals(activity.getString(R.string.shareAppText) + " https://play.google.com/store/apps/details?id=com.tordavia.allinone_ai",
                clickMenu(R.id.shareThisApp).getStringExtra(Intent.EXTRA_TEXT));
    }

    private void assertBackExits() {
        // A checkExit that throws turns System.exit into an exception, so the test JVM survives.
        // The empty checkPermission allows everything else, including removing this manager in
        // finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Since exit threw, finish() must have been called before System.exit.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsTheLoadedAdThenExits() throws Exception {
        // waitFor idles the main looper, so after loaded() the ad's posted load callback has run
        // and back has an ad to show.
        loaded();
        assertBackExits();
    }

    @Test
    public void backWithNoAdLoadedExitsAtOnce() {
        // The ad's load is handed back on the main thread, which has not run yet.
        controller.setup();
        assertBackExits();
    }

    @Test
    public void resumingOfflineOpensTheNoInternetScreenAndTheListLoadsBackOnline() throws Exception {
        setOnline(false);
        // Resuming offline is expected to start NoInternetActivity and not request the list.
        controller.setup();
        assertEquals(NoInternetActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Waits the full five seconds, so a reply would have had time to show the list had one
        // been requested.
        Launcher.waitFor(() -> false);
        assertEquals(View.GONE, list().getVisibility());

        setOnline(true);
        // A fresh resume once the network is back is what should request the list again.
        controller.pause().resume();
        Launcher.waitFor(() -> list().getVisibility() == View.VISIBLE);
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void losingTheConnectionOpensTheNoInternetScreen() throws Exception {
        loaded();
        setOnline(false);
        // The broadcast is delivered only when the main looper idles below.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NoInternetActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theNoInternetScreensTurnOnButtonOpensWirelessSettings() {
        setOnline(false);
        controller.setup();
        NoInternetActivity noInternet = Robolectric.buildActivity(NoInternetActivity.class, nextStarted()).setup().get();
        noInternet.findViewById(R.id.turnOn).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(noInternet).getNextStartedActivity().getAction());
    }
}
