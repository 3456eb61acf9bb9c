/*
 * Plays one Number Hunt game through the shared driver and checks what sets it apart from
 * training: fixed options that ignore the chosen training settings, a clock in the title, a menu
 * without settings, vanishing tiles, stats kept under hunt counters, and share and online-score
 * buttons on the result panel.
 */
package com.beldanex.findtheorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.beldanex.findtheorder.data.Achievements;
import com.beldanex.findtheorder.data.GameDatabase;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class HuntGameTest {

    @Test
    public void numberHuntRunsWithFixedOptionsAndARunningClock() {
        // Training is set to 20 upright staying numbers counting up, so the 55 rotated vanishing
        // numbers counting down asserted below can only come from the hunt's own options.
        AppDriver.chooseTraining("20", "1", false, false);
        AppDriver app = new AppDriver();
        app.open(R.id.buttonNumberHunt);
        assertEquals(55, app.tileCount());
        assertEquals("55", app.indicated());
        assertEquals("Number Hunt 00:00", app.activity.getTitle().toString());
        // Blanking the title and then idling shows that the clock writes the title back while the
        // looper runs; with no tap yet it still reads 00:00 a second later.
        app.activity.setTitle("");
        AppDriver.idle(1000);
        assertEquals("Number Hunt 00:00", app.activity.getTitle().toString());
        Menu menu = new RoboMenu(app.activity);
        app.screen().onCreateOptionsMenu(menu, app.activity.getMenuInflater());
        assertNull(menu.findItem(R.id.fo_menu_settings));
        assertNotNull(menu.findItem(R.id.fo_menu_shuffle));

        app.tapNext();
        // The tile tapped as 55 leaves the board, which is the vanishing behaviour.
        assertTrue(app.tiles(55).isEmpty());
        app.playToEnd();
        assertEquals("55 rotated vanishing numbers, counting down",
                ((TextView) app.board().findViewById(R.id.score_type)).getText().toString());
        assertEquals(View.VISIBLE, app.board().findViewById(R.id.buttonShare).getVisibility());

        GameDatabase db = AppDriver.database();
        Achievements stats = db.loadAchievements(GameDatabase.CacheType.UnpublishedCache);
        db.close();
        assertEquals(1, stats.getCountHunt50());
        assertTrue(stats.getBestDurationHunt50() > 0);
        // A hunt adds nothing to the mask of training variations.
        assertEquals(0, stats.getMaskTrainingVariations());

        app.board().findViewById(R.id.buttonShare).performClick();
        // Sharing goes through a chooser wrapping a send intent; the regex accepts any minutes,
        // seconds and hundredths and any trailing text.
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("My time in Numbers in Order", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches("(?s)I found all the numbers in 00:\\d\\d\\.\\d\\d with Numbers in Order\\..*"));

        app.board().findViewById(R.id.buttonScoreOnline).performClick();
        // Not signed in, scoring online first starts the sign-in screen for a result.
        assertEquals(GoogleApiClient.ACTION_SIGN_IN, shadowOf(app.activity).getNextStartedActivityForResult().intent.getAction());
    }
}
