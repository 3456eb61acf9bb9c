/*
 * Plays training games through the driver with chosen settings and checks the board, the
 * indicator's answer to wrong taps, the result panel and what a finished game leaves in the
 * database. Settings are written before the activity is built, and each new deal (restart, shuffle
 * or a settings result) is followed by three seconds of idling so the tiles land before they are
 * counted.
 */
package com.beldanex.findtheorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.preference.ListPreference;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldanex.findtheorder.data.Achievements;
import com.beldanex.findtheorder.data.Game;
import com.beldanex.findtheorder.data.GameDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainingGameTest {

    /** encodeFlags of a game of 20 upright, staying numbers counting up. */
    private static final int PREFS_20_UP = 20 | 1 << 10;

    @Test
    public void trainingGamePlaysToItsResult() {
        AppDriver.chooseTraining("20", "1", false, false);
        AppDriver app = new AppDriver();
        app.open(R.id.buttonTraining);
        assertEquals("Training", app.activity.getTitle().toString());
        assertEquals(20, app.tileCount());
        assertEquals("1", app.indicated());

        Theme theme = Themes.getTheme(0);
        // Tile 5 is wrong while 1 is asked for: the indicator turns the wrong colour but keeps
        // asking for 1, and after about a second returns to neutral.
        AppDriver.touch(app.tiles(5).get(0));
        assertEquals(theme.wrongIndicatorColor, app.indicatorColor());
        assertEquals("1", app.indicated());
        AppDriver.idle(1100);
        assertEquals(theme.neutralIndicatorColor, app.indicatorColor());

        app.tapNext();
        assertEquals("2", app.indicated());
        app.playToEnd();
        assertEquals(":-)", app.indicator().getText().toString());
        assertEquals("20 upright staying numbers, counting up",
                ((TextView) app.board().findViewById(R.id.score_type)).getText().toString());
        // Alone of its kind, the game ranks first and the panel lists just that row; training
        // shows no share button, unlike the hunt.
        assertEquals(List.of("1."), rows(app));
        assertEquals(View.GONE, app.board().findViewById(R.id.buttonShare).getVisibility());

        app.board().findViewById(R.id.buttonRestart).performClick();
        AppDriver.idle(3000);
        assertEquals("1", app.indicated());
        assertEquals(20, app.tileCount());
    }

    @Test
    public void finishedGameIsStoredAndFoldedIntoTheCachedStats() {
        AppDriver.chooseTraining("20", "1", false, false);
        AppDriver app = new AppDriver();
        app.open(R.id.buttonTraining);
        app.playToEnd();

        GameDatabase db = AppDriver.database();
        // The stored game is found by the encoded prefs of its kind.
        Cursor games = db.queryGamesByPrefs(PREFS_20_UP);
        assertEquals(1, games.getCount());
        games.close();
        Achievements stats = db.loadAchievements(GameDatabase.CacheType.UnpublishedCache);
        db.close();
        assertEquals(1, stats.getCountGames());
        // The twenty-number game leaves a best time for seven above zero, variation bit 1 set,
        // some weekday bit set and no six-nine count.
        assertTrue(stats.getBestDuration7() > 0);
        assertEquals(1 << 1, stats.getMaskTrainingVariations());
        assertNotEquals(0, stats.getMaskTrainingWeekdays());
        assertEquals(0, stats.getCount69());
    }

    @Test
    public void shuffleStartsANewGame() {
        AppDriver.chooseTraining("20", "1", false, false);
        AppDriver app = new AppDriver();
        app.open(R.id.buttonTraining);
        app.playTo(4);

        // Shuffling from the menu in the middle of a game deals a fresh one that starts again at
        // 1.
        shadowOf(app.activity).clickMenuItem(R.id.fo_menu_shuffle);
        AppDriver.idle(3000);
        assertEquals("1", app.indicated());
        assertEquals(20, app.tileCount());
    }

    @Test
    public void changedTrainingSettingRestartsTheGame() {
        AppDriver.chooseTraining("20", "1", false, false);
        AppDriver app = new AppDriver();
        app.open(R.id.buttonTraining);

        shadowOf(app.activity).clickMenuItem(R.id.fo_menu_settings);
        ShadowActivity.IntentForResult started = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(PrefTrainingActivity.class.getName(), started.intent.getComponent().getClassName());

        PrefTrainingActivity settings = Robolectric.buildActivity(PrefTrainingActivity.class, started.intent).setup().get();
        assertNotNull(settings.findPreference(settings.getString(R.string.pref_key_version)));
        ListPreference count = (ListPreference) settings.findPreference("pref_count");
        assertEquals("20", count.getSummary().toString());
        // setValue writes the new count to the shared preferences, and handing any result back to
        // the game restarts it with 30 tiles.
        count.setValue("30");

        shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        AppDriver.idle(3000);
        assertEquals(30, app.tileCount());
    }

    @Test
    public void firstSixNineMixUpIsAcceptedLaterOnesAreMissesWithAToast() {
        // Counting down from 20 with rotated tiles, where 6 and 9 can be mistaken for each other.
        AppDriver.chooseTraining("20", "-1", true, false);
        AppDriver app = new AppDriver();
        app.open(R.id.buttonTraining);
        assertEquals("20", app.indicated());

        app.playTo(9);
        // Asked for 9, the 6 tile is accepted and the indicator moves on to 8; later, asked for 6,
        // the 9 tile is accepted too and it moves to 5. The game still adds only one to the
        // six-nine count.
        AppDriver.touch(app.tiles(6).get(0));
        assertEquals("8", app.indicated());
        app.playTo(6);
        AppDriver.touch(app.tiles(9).get(0));
        assertEquals("5", app.indicated());
        app.playToEnd();
        GameDatabase db = AppDriver.database();
        assertEquals(1, db.loadAchievements(GameDatabase.CacheType.UnpublishedCache).getCount69());
        db.close();

        shadowOf(app.activity).clickMenuItem(R.id.fo_menu_shuffle);
        AppDriver.idle(3000);
        app.playTo(6);
        // In the next game the same mix-up is a miss: the indicator keeps asking for 6 and a toast
        // names the tile's real number.
        AppDriver.touch(app.tiles(9).get(0));
        assertEquals("6", app.indicated());
        assertEquals("The number is 9", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultPanelRanksTheGameAmongStoredGamesOfItsKind() {
        GameDatabase db = AppDriver.database();
        // nanoseconds: seven games faster than any that is played, three slower
        long[] durations = {1, 2, 3, 4, 5, 6, 7, 1_000_000_000_000L, 2_000_000_000_000L, 3_000_000_000_000L};
        // Ten stored games of the same kind: seven last a few nanoseconds and three last 1000,
        // 2000 and 3000 s. The played game falls between them and ranks 8th of 11, so the panel
        // shows the top five, a gap, its own row 8, a gap and the last row 11.
        for (long duration : durations) {
            Game stored = Game.createGame(true, (byte) 20, Game.Order.Increasing, false, false);
            stored.setDate(new Date());
            stored.setEndTime(duration);
            db.insertGame(stored);
        }
        db.close();

        AppDriver.chooseTraining("20", "1", false, false);
        AppDriver app = new AppDriver();
        app.open(R.id.buttonTraining);
        app.playToEnd();
        assertEquals(List.of("1.", "2.", "3.", "4.", "5.", ". . .", "8.", ". . .", "11."), rows(app));
    }

    /**
     * Each child of the score list is either a plain TextView, such as the ". . ." gap, or a row
     * whose position text is read.
     */
    private static List<String> rows(AppDriver app) {
        LinearLayout list = app.board().findViewById(R.id.score_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row instanceof TextView ? (TextView) row : row.findViewById(R.id.position);
            rows.add(text.getText().toString());
        }
        return rows;
    }
}
