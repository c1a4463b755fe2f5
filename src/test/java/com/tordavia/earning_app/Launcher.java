/*
 * Plays the device launcher under Robolectric with native graphics, so drawn views give real
 * pixels. It resolves the launcher activity from the package manager, sets it up, waits for the
 * activity it starts, and sets that one up too. For each screen, show prints the visible text,
 * rating and image views in tree order and writes a PNG screenshot. The other tests share waitFor
 * as their way of letting background replies land and main-thread work run.
 */
package com.tordavia.earning_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * The start, not a test: does the phone launcher's part under Robolectric. Run it with the data
 * server stand-in: bash stubs/with-server.sh mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A null launch intent would throw NullPointerException here, and asSubclass throws
        // ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcherActivity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity startScreen = Robolectric.buildActivity(launcherActivity, launch).setup().get();
        show("start_screen", startScreen);

        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it found, because
        // getNextStartedActivity removes that intent from the queue.
        waitFor(() -> (next[0] = shadowOf(startScreen).getNextStartedActivity()) != null);
        Class<? extends Activity> nextActivity = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        Activity mainScreen = Robolectric.buildActivity(nextActivity, next[0]).setup().get();
        // The list turning visible marks that the server's reply was parsed and shown.
        waitFor(() -> mainScreen.findViewById(com.tordavia.allinone_ai.R.id.recycle).getVisibility() == View.VISIBLE);
        // Gives the icons time to arrive.
        waitFor(() -> false);
        show("main_screen", mainScreen);
    }

    /** Runs the main thread's work until the condition holds, for five seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 50 rounds of 100 ms give five seconds in all. The condition is checked before each
        // round, so one already true returns without sleeping. The sleep lets background threads
        // finish, and idle then runs what they posted.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        print(root);
        // createBitmap throws on a zero width or height, so the window must already have been laid
        // out by setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist under the working directory, or FileOutputStream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: target/" + name + ".png");
    }

    private static void print(View view) {
        // isShown is false if this view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof RatingBar) {
            System.out.println("   stars: " + ((RatingBar) view).getRating());
        } else if (view instanceof ImageView) {
            // The content description is printed only when a drawable is set, otherwise "none".
            System.out.println("   image: " + (((ImageView) view).getDrawable() == null ? "none" : view.getContentDescription()));
        }
        // The ViewGroup check sits in the loop condition, so leaf views run it zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
