/*
 * Checks the menu screen and the ways back to it: the buttons shown at launch, the keep-screen-on
 * flag that a game sets and the menu clears, back and up from both game screens, and which screen
 * survives recreation of the activity.
 */
package com.beldanex.findtheorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private static boolean screenKeptOn(AppDriver app) {
        // Reads the window flag directly; any nonzero result of the mask means the flag is set.
        return (app.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void opensOnTheMainMenu() {
        AppDriver app = new AppDriver();
        assertTrue(app.screen() instanceof StartFragment);
        assertEquals("Numbers in Order", app.activity.getTitle().toString());
        assertEquals("Numbers in Order", ((TextView) app.activity.findViewById(R.id.panel_logo)).getText().toString());
        int[] buttons = {R.id.buttonTraining, R.id.buttonNumberHunt, R.id.buttonHighScores, R.id.buttonAchievements, R.id.buttonOptions};
        for (int id : buttons) {
            View button = app.activity.findViewById(id);
            assertTrue(button instanceof PaddingButton);
            assertEquals(View.VISIBLE, button.getVisibility());
        }
        assertFalse(screenKeptOn(app));
    }

    @Test
    public void backAndUpReturnToTheMenuAndBackThereCloses() {
        AppDriver.chooseTraining("20", "1", false, false);
        AppDriver app = new AppDriver();
        app.open(R.id.buttonTraining);
        assertTrue(screenKeptOn(app));

        // Back from a game only swaps the screen: the activity stays open, and the title and
        // keep-screen-on flag return to the menu's.
        app.activity.onBackPressed();
        AppDriver.idle(0);
        assertTrue(app.screen() instanceof StartFragment);
        assertEquals("Numbers in Order", app.activity.getTitle().toString());
        assertFalse(screenKeptOn(app));
        assertFalse(app.activity.isFinishing());

        app.open(R.id.buttonNumberHunt);
        // The home item of the action bar acts as up and returns to the menu just as back does.
        shadowOf(app.activity).clickMenuItem(android.R.id.home);
        AppDriver.idle(0);
        assertTrue(app.screen() instanceof StartFragment);
        assertFalse(screenKeptOn(app));

        // With the menu showing, back finishes the activity.
        app.activity.onBackPressed();
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void screenIsNotKeptOnWhenTheOptionIsOff() {
        AppDriver.chooseTraining("20", "1", false, false);
        // With this pref off, a game leaves the flag clear, while under the defaults of the
        // previous test it sets it.
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putBoolean("pref_keep_display_on", false).commit();
        AppDriver app = new AppDriver();
        app.open(R.id.buttonTraining);
        assertFalse(screenKeptOn(app));
    }

    @Test
    public void recreationShowsTheSameScreen() {
        AppDriver.chooseTraining("20", "1", false, false);
        AppDriver app = new AppDriver();
        // After recreate the controller holds a new activity, so from here views and fragments are
        // reached through controller.get(), while app.activity still points at the first one.
        app.controller.recreate();
        AppDriver.idle(0);
        assertTrue(app.controller.get().getFragmentManager().findFragmentById(R.id.fragment_container) instanceof StartFragment);

        app.controller.get().findViewById(R.id.buttonTraining).performClick();
        AppDriver.idle(0);
        app.controller.recreate();
        // Three seconds of idling lets the tiles of the restored game land.
        AppDriver.idle(3000);
        Object screen = app.controller.get().getFragmentManager().findFragmentById(R.id.fragment_container);
        // An exact class check, since the driver also casts the hunt screen to TrainingFragment
        // and a hunt screen would pass an instanceof test.
        assertEquals(TrainingFragment.class, screen.getClass());

        app.controller.get().onBackPressed();
        AppDriver.idle(0);
        app.controller.get().findViewById(R.id.buttonNumberHunt).performClick();
        AppDriver.idle(0);
        app.controller.recreate();
        AppDriver.idle(3000);
        screen = app.controller.get().getFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(HuntFragment.class, screen.getClass());
    }
}
