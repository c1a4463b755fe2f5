/*
 * Shows a list of apps fetched as JSON, along with a banner ad, an interstitial ad and a popup
 * menu. Each time the activity resumes it either opens NoInternetActivity or starts an ApiCall.
 * The ApiResponse callback, response, parses a JSON reply into Datas items and hands them to an
 * inline RecyclerView adapter. The install button and the back key both go through the
 * interstitial: they record a pending action in afterAdAction and the ad's dismissal callback
 * carries it out, or it runs at once when no ad is loaded. customTabsIntent, installLink,
 * afterAdAction and mInterstitialAd are the state shared between the adapter's click handlers and
 * the ad callbacks.
 */
package com.tordavia.earning_app;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavia.allinone_ai.NoInternetActivity;
import com.tordavia.allinone_ai.R;
import com.tordavia.earning_app.GetData.ApiCall;
import com.tordavia.earning_app.GetData.ApiResponse;
import com.tordavia.earning_app.GetData.Datas;
import com.tordavia.earning_app.GetData.NetworkChangeReceiver;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements ApiResponse {


    /**
     * Rebuilt on every install click; the ad dismissal callback reads it later to open
     * installLink, so it must be set before the interstitial is shown.
     */
    CustomTabsIntent customTabsIntent;
    ProgressBar loading;

    /**
     * Null when no ad is loaded; loadInterstitial only requests an ad while this is null, and the
     * ad callbacks reset it after an ad is closed or fails to show.
     */
    private InterstitialAd mInterstitialAd;
    BroadcastReceiver receiver;
    /**
     * Pending action for when the interstitial closes: 0 none, 1 open installLink, 3 leave the
     * app. Nothing resets it to 0, so the last value set stays until another install click or back
     * press changes it.
     */
    private int afterAdAction = 0;
    String[] columnNames;
    /**
     * Link of the item whose install button was pressed last; read by the dismissal callback.
     */
    String installLink = "";

    {
        // Keys looked up in each JSON object, in the order the Datas constructor takes them in
        // response; index 0 is the name and index 6 the icon link.
        columnNames = new String[] {
                "AppName",
                "AppDescription",
                "AppLink",
                "AppEarning",
                "AppRating",
                "AppDownload",
                "AppIconLink"
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The completion listener is empty, so nothing waits for initialization before the ads
        // below are requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        
        loadInterstitial();

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        ImageView menuIcon = findViewById(R.id.menu);
        menuIcon.setOnClickListener(view -> {

            PopupMenu popupMenu = new PopupMenu(MainActivity.this, menuIcon);
            popupMenu.inflate(R.menu.main_menu);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    // Only the about case breaks out, so after showing its dialog the method
                    // returns false; the other three cases return true.
                    switch (item.getItemId()) {
                        case R.id.about:
                            showDialog(getString(R.string.aboutDetails), getString(R.string.about));
                            break;

                        case R.id.moreApp:
                            openUrl(getString(R.string.moreAppsLink));
                            return true;

                        case R.id.rateUs:
                            // The package name is appended to the playStoreHalfLink text to build
                            // the link.
                            openUrl(getString(R.string.playStoreHalfLink) + getPackageName());
                            return true;

                        case R.id.shareThisApp:
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share using");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareAppText) + " " + getString(R.string.playStoreHalfLink) + getPackageName());
                            startActivity(shareIntent);
                            return true;
                    }
                    return false;
                }
            });
            popupMenu.show();

        });


        loading = findViewById(R.id.loadingBar);

        // The receiver is registered here and unregistered in onDestroy, so it lives as long as
        // this activity instance.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, intentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Wrapped because unregisterReceiver throws IllegalArgumentException when the receiver
            // is not registered.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            Log.e("e",e.getMessage());
        }

    }

    @Override
    public void response(String response) {

        try {

            // Hidden first, so the spinner goes away even when the parsing below fails.
            loading.setVisibility(View.GONE);

            ArrayList<Datas> dataArr = new ArrayList<>();
            // The reply must be a JSON array; each element is read back as a string and parsed
            // again as an object. For example, an array of three objects yields three Datas in the
            // same order.
            JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {

                String data = jsonArray.getString(i);
                JSONObject jsonObject = new JSONObject(data);

                // getString throws when a key is missing, so one incomplete object sends the whole
                // reply to the catch block and the adapter is not replaced.
                String appName = jsonObject.getString(columnNames[0]);
                String appDescription = jsonObject.getString(columnNames[1]);
                String appLink = jsonObject.getString(columnNames[2]);
                String appEarning = jsonObject.getString(columnNames[3]);
                String appRating = jsonObject.getString(columnNames[4]);
                String appDownload = jsonObject.getString(columnNames[5]);
                String appIconLink = jsonObject.getString(columnNames[6]);

                dataArr.add(new Datas(appName, appDescription, appLink, appEarning, appRating, appDownload, appIconLink));

            }

            RecyclerView recyclerView = findViewById(R.id.recycle);

            // A new adapter is created for each reply, so a refetch on resume replaces the list
            // rather than appending to it.
            RecyclerView.Adapter adapter = getAdapter(dataArr);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);


        } catch (Exception e) {
            Log.e("MainActivity", "error " + e.getMessage());
            Toast.makeText(this, R.string.someThingWorngTEXT, Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Builds an adapter over the given list without copying it; item views come from
     * app_item_recycle, and every child view is looked up again on each bind.
     */
    RecyclerView.Adapter getAdapter(ArrayList<Datas> dataArr) {

        return new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_recycle, parent, false)) {
                    // ViewHolder is abstract; the views are looked up in onBindViewHolder.
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The position at bind time; the click listeners below capture it, so they act on
                // the item this view showed when it was bound.
                int currentPosition = holder.getAdapterPosition();

                ImageView iconImage = holder.itemView.findViewById(R.id.icon);
                TextView name = holder.itemView.findViewById(R.id.name);
                TextView descriptions = holder.itemView.findViewById(R.id.descriptions);
                TextView earning = holder.itemView.findViewById(R.id.earning);
                TextView download = holder.itemView.findViewById(R.id.download);
                TextView ratingCount = holder.itemView.findViewById(R.id.ratingCount);
                Button install = holder.itemView.findViewById(R.id.install);
                RatingBar ratingBar = holder.itemView.findViewById(R.id.MyRating);


                name.setText(dataArr.get(currentPosition).getAppName());
                descriptions.setText(dataArr.get(currentPosition).getAppDescription());
                earning.setText(dataArr.get(currentPosition).getAppEarning());
                download.setText(dataArr.get(currentPosition).getAppDownload());
                ratingCount.setText(dataArr.get(currentPosition).getAppRating());

                // Glide loads the icon from its link asynchronously into the image view, tied to
                // this activity's lifecycle.
                Glide.with(MainActivity.this).load(dataArr.get(currentPosition).getAppIconLink()).into(iconImage);

                // AppRating is a numeric string. For example, "4.5" gives four and a half stars;
                // anything else shows no stars.
                try {
                    ratingBar.setRating(Float.parseFloat(dataArr.get(currentPosition).getAppRating()));
                } catch (NumberFormatException e) {
                    ratingBar.setRating(0);
                }

                install.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The tab hides its URL bar on scroll, shows no title and has sharing
                        // turned off.
                        CustomTabsIntent.Builder cbuilder = new CustomTabsIntent.Builder();
                        customTabsIntent = cbuilder.setUrlBarHidingEnabled(true)
                                .setShowTitle(false)
                                .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                                .build();


                        // If this package is present the tab is pinned to it; otherwise the system
                        // picks the handler.
                        String package_name = "com.android.chrome";
                        if (isInstalled(package_name)) {
                            customTabsIntent.intent.setPackage(package_name);
                        }

                        // Both fields must be set before show, because
                        // onAdDismissedFullScreenContent reads them to open the link once the ad
                        // closes.
                        afterAdAction = 1;
                        installLink = dataArr.get(currentPosition).getAppLink();

                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(MainActivity.this);

                        } else {

                            // With no ad ready the link opens at once, and a new ad is requested
                            // for the next click.
                            try {
                                customTabsIntent.launchUrl(MainActivity.this, Uri.parse(installLink));
                            } catch (Exception e) {
                                Toast.makeText(MainActivity.this, "Install a Browser", Toast.LENGTH_SHORT).show();
                            }
                            loadInterstitial();

                        }

                    }
                });


                // Each item's share button sends a plain-text intent directly, with no chooser and
                // no ad.
                holder.itemView.findViewById(R.id.shareUrl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share using");
                        // The shared text is the app name, a blank line, then its link.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, dataArr.get(currentPosition).getAppName() + "\n\n" + dataArr.get(currentPosition).getAppLink());
                        startActivity(shareIntent);

                    }
                });


            }

            @Override
            public int getItemCount() {
                return dataArr.size();
            }
        };
    }

    /**
     * Requests one interstitial unless one is already held; the null check keeps repeated calls
     * from starting a load while an ad is held.
     */
    private void loadInterstitial() {


        AdRequest adRequest = new AdRequest.Builder().build();
        if (mInterstitialAd == null) {
            InterstitialAd.load(this, getString(R.string.interstitalAdId), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                    // Stored only once loading succeeds; until then install clicks and the back
                    // key take the no-ad path.
                    mInterstitialAd = interstitialAd;

                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            // Called when a click is recorded for an ad.

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Runs the action recorded before show: 1 opens installLink in the tab
                            // built by the install click, and 3 closes every activity of the task
                            // and ends the process.
                            if (afterAdAction == 1) {
                                try {
                                    customTabsIntent.launchUrl(MainActivity.this, Uri.parse(installLink));
                                } catch (Exception e) {
                                    Toast.makeText(MainActivity.this, "Install a Browser", Toast.LENGTH_SHORT).show();
                                }
                            } else if (afterAdAction == 3) {
                                finishAffinity();
                                System.exit(1);
                            }

                            // Cleared so that the guard in loadInterstitial lets a fresh ad load.
                            mInterstitialAd = null;
                            loadInterstitial();

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show goes on as a closed ad does: the link opens or the app
                            // exits, and the next ad loads.
                            mInterstitialAd = null;
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdImpression() {
                            loadInterstitial();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            loadInterstitial();
                        }
                    });

                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    // Left null, so the next install click or back press takes the no-ad path; a
                    // new load is tried only when loadInterstitial runs again.
                    mInterstitialAd = null;
                }
            });
        }

    }


    /**
     * Builds a new Dialog from about_dialog on each call and wires its three link views.
     */
    void showDialog(String details, String title) {
        Dialog dialog = new Dialog(this);
        View view = getLayoutInflater().inflate(R.layout.about_dialog, null);

        view.findViewById(R.id.fb).setOnClickListener(v -> {
            openUrl(getString(R.string.fb_link));
        });

        view.findViewById(R.id.mail).setOnClickListener(v -> {

            /* Create the Intent */
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // setType after setData clears the data URI, so the recipient travels only in
            // EXTRA_EMAIL.
            emailIntent.setData(Uri.parse("mailto:" + getString(R.string.mail_id)));
            emailIntent.setType("text/plain");

            /* Fill it with Data */
            try {
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.mail_id) });

                /* Send it off to the Activity-Chooser */
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                Log.i("Finished sending email...", "");
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
            }

        });

        view.findViewById(R.id.yt).setOnClickListener(v -> {
            openUrl(getString(R.string.yt_link));
        });

        TextView version = view.findViewById(R.id.version);

        try {
            // Shows the installed versionName; if the lookup fails, the text view keeps its layout
            // text.
            version.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        dialog.setContentView(view);
        dialog.show();
    }

    void openUrl(String link) {
        // There is no handler check here: startActivity throws ActivityNotFoundException when no
        // app can view the link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }


    @Override
    public void onBackPressed() {

        // When an ad is loaded, the exit waits for the ad's dismissal callback; otherwise the task
        // closes and the process ends at once.
        afterAdAction = 3;

        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        } else {
            finishAffinity();
            System.exit(1);
        }

    }


    /**
     * Returns true only when some activity resolves a plain ACTION_VIEW intent and the named
     * package exists; a missing package gives false.
     */
    public boolean isInstalled(String package_name) {
        boolean isInstalled = false;
        PackageManager pm = getPackageManager();
        if (new Intent(Intent.ACTION_VIEW).resolveActivity(pm) != null) {
            try {
                pm.getPackageInfo(package_name, PackageManager.GET_ACTIVITIES);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }
        }
        return isInstalled;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so returning from NoInternetActivity or any other screen
        // fetches the list again; this activity, an ApiResponse, is passed to ApiCall.
        if (!isOnline(this)) {
            startActivity(new Intent(this, NoInternetActivity.class));
        } else {
            new ApiCall(this, "https://data-host.example/php/getAllAIData.php", this).get();
        }
    }

    public boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when there is no active network; otherwise true while that network is connected or
        // connecting.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

}
