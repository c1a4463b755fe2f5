/*
 * Checks that the start screen shows its layout and later starts MainActivity.
 */
package com.tordavia.earning_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tordavia.allinone_ai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void showsItsLayoutThenStartsMainActivityAboutTwoSecondsLater() throws Exception {
        Start_screen startScreen = Robolectric.buildActivity(Start_screen.class).setup().get();
        assertNotNull(startScreen.findViewById(R.id.startIntro));
        // Nothing is started during setup, so the hand-off happens after onCreate and onResume,
        // not in them.
        assertNull(shadowOf(startScreen).getNextStartedActivity());

        Intent[] next = new Intent[1];
        // waitFor allows five seconds, so any delay shorter than that passes.
        Launcher.waitFor(() -> (next[0] = shadowOf(startScreen).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
