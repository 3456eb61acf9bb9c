package com.beldanex.findtheorder.data;

import android.provider.BaseColumns;

// defines database columns of the GAMES table
// used in database.query() calls
public class GameColumns {

    /**
     * Names must match createGamesTable. rand_seed and prefs exist only from schema version 2.
     */
    public static String[] COLUMNS = {
        BaseColumns._ID,
        "datetime",
        "seed",
        "rand_seed",
        "prefs",
        "type",
        "duration"
    };
}
