/*
 * Checks the games-services flow from the menu: the high-score and achievement buttons ask for
 * sign-in before opening their screens, a cancelled sign-in opens nothing, and stats cached while
 * signed out are sent on sign-in and then cleared. Sign-in screens are answered by handing a
 * result back to the activity, and the calls sent to the services are read back from the log under
 * the games tag.
 */
package com.beldanex.findtheorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.beldanex.findtheorder.data.Achievements;
import com.beldanex.findtheorder.data.GameDatabase;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

    private static ShadowActivity.IntentForResult nextScreen(AppDriver app) {
        // Returns null when nothing was started for a result since the last call, which the
        // cancelled case relies on.
        return shadowOf(app.activity).getNextStartedActivityForResult();
    }

    private static void answerSignIn(AppDriver app, int result) {
        ShadowActivity.IntentForResult signIn = nextScreen(app);
        assertEquals(GoogleApiClient.ACTION_SIGN_IN, signIn.intent.getAction());
        // Delivers the result for that same intent, as the sign-in screen would on closing.
        shadowOf(app.activity).receiveResult(signIn.intent, result, null);
    }

    private static List<String> sent() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Games.TAG))
            messages.add(item.msg);
        return messages;
    }

    @Test
    public void highScoresSignsInFirstThenOpensTheLeaderboard() {
        AppDriver app = new AppDriver();
        app.click(R.id.buttonHighScores);
        // Pressing high scores turns the Play services pref on before any sign-in has happened.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("pref_use_google_play_services", false));
        answerSignIn(app, Activity.RESULT_OK);
        ShadowActivity.IntentForResult board = nextScreen(app);
        assertEquals(Games.ACTION_SHOW_LEADERBOARD, board.intent.getAction());
        assertEquals("leaderboard_number_hunt", board.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));

        // Now signed in, the second press opens the leaderboard at once, with no sign-in screen in
        // between.
        app.click(R.id.buttonHighScores);
        assertEquals(Games.ACTION_SHOW_LEADERBOARD, nextScreen(app).intent.getAction());
    }

    @Test
    public void achievementsOpenAfterSignInAndNothingOpensWhenItIsCancelled() {
        AppDriver app = new AppDriver();
        app.click(R.id.buttonAchievements);
        answerSignIn(app, Activity.RESULT_CANCELED);
        // After a cancelled sign-in nothing else is started, and the next press asks for sign-in
        // again.
        assertNull(nextScreen(app));
        assertFalse(app.activity.isSignedIn());

        app.click(R.id.buttonAchievements);
        answerSignIn(app, Activity.RESULT_OK);
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, nextScreen(app).intent.getAction());
        app.click(R.id.buttonAchievements);
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, nextScreen(app).intent.getAction());
    }

    @Test
    public void cachedStatsAreSentPastTheirThresholdsOnSignInAndReset() {
        Achievements cached = new Achievements();
        cached.setCountGames(3);
        cached.setBestDuration7(7000);
        cached.setBestDuration20(12001);
        cached.setCount69(1);
        cached.setMaskTrainingWeekdays(0x7f);
        cached.setMaskTrainingVariations(0xffffffff);
        cached.setCountHunt50(2);
        cached.setBestDurationHunt50(90001);
        GameDatabase db = AppDriver.database();
        db.saveAchievements(GameDatabase.CacheType.UnpublishedCache, cached);
        db.close();

        AppDriver app = new AppDriver();
        app.click(R.id.buttonAchievements);
        answerSignIn(app, Activity.RESULT_CANCELED);
        // A cancelled sign-in sends nothing, so the cache is still whole for the next try.
        assertTrue(sent().isEmpty());

        app.click(R.id.buttonAchievements);
        answerSignIn(app, Activity.RESULT_OK);
        // Order matters, as List equality compares position by position. The cached best time for
        // twenty, 12001, yields no call, while the best time for seven, 7000, unlocks one, and the
        // hunt time 90001 is both submitted and unlocks an achievement.
        assertEquals(List.of(
                "increment achievement_500x_searches by 3",
                "unlock achievement_7in7",
                "increment achievement_69 by 1",
                "unlock achievement_7days_training",
                "unlock achievement_all_training_variations",
                "increment achievement_100x_hunting by 2",
                "submit leaderboard_number_hunt score 90001",
                "unlock achievement_150seconds_hunting"), sent());
        db = AppDriver.database();
        Achievements left = db.loadAchievements(GameDatabase.CacheType.UnpublishedCache);
        db.close();
        // Every cached counter, time and mask is back to zero after sending; the test checks their
        // sum as a single value.
        assertEquals(0, left.getCountGames() + left.getBestDuration7() + left.getBestDuration20() + left.getCount69()
                + left.getMaskTrainingWeekdays() + left.getMaskTrainingVariations() + left.getCountHunt50() + left.getBestDurationHunt50());

        ShadowLog.clear();
        AppDriver.chooseTraining("20", "1", false, false);
        app.click(R.id.buttonTraining);
        AppDriver.idle(3000);
        app.playToEnd();
        // Signed in, a finished training game is sent at once as an increment of one, and the
        // cached game count stays zero.
        assertTrue(sent().contains("increment achievement_500x_searches by 1"));
        db = AppDriver.database();
        assertEquals(0, db.loadAchievements(GameDatabase.CacheType.UnpublishedCache).getCountGames());
        db.close();
    }
}
