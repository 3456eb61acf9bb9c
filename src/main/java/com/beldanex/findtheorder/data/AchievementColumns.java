package com.beldanex.findtheorder.data;

import android.provider.BaseColumns;

// defines database columns of the ACHIEVEMENTS table
// used in database.query() calls
public class AchievementColumns {

    /**
     * Columns are read by name with getColumnIndex, so these names must match the CREATE TABLE in
     * DatabaseHelper.onCreate.
     */
    public static String[] COLUMNS = {
            BaseColumns._ID,
            "best_duration_7",
            "best_duration_20",
            "count_games",
            "count_69",
            "count_hunt_50",
            "best_duration_hunt_50",
            "mask_training_weekdays",
            "mask_training_variations"
    };
}
