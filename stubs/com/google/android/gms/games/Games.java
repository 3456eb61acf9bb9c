package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Play Games' achievements and leaderboards, a sign-in service with no server here:
 * each call logs what it was asked under the tag GamesStandIn, and the screens are plain Intents
 * naming them.
 */
public final class Games {

    public static final String TAG = "GamesStandIn";
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    public static final class Achievements {

        /** Unlocks an achievement. */
        public static void unlock(GoogleApiClient client, String id) {
            Log.i(TAG, "unlock " + id);
        }

        /** Increments an achievement's steps. */
        public static void increment(GoogleApiClient client, String id, int steps) {
            Log.i(TAG, "increment " + id + " by " + steps);
        }

        /** The achievements screen. */
        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }
    }

    public static final class Leaderboards {

        /** Submits a score. */
        public static void submitScore(GoogleApiClient client, String id, long score) {
            Log.i(TAG, "submit " + id + " score " + score);
        }

        /** A leaderboard's screen. */
        public static Intent getLeaderboardIntent(GoogleApiClient client, String id) {
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, id);
        }
    }
}
