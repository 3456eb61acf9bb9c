/*
 * Stores finished games and two achievement rows in a SQLite database through an SQLiteOpenHelper.
 * open must run before any other method, since every query and write goes through the database
 * handle it obtains; close releases it through the helper. Games are written with their encoded
 * seed, separate seed and flag columns and duration, and can be read back by flags sorted by
 * duration. Achievements live in the ACHIEVMENTS table under fixed ids, 0 for the unpublished
 * cache and 1 for the local total, and are read or upserted whole.
 */
package com.beldanex.findtheorder.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.beldanex.findtheorder.TimeFormat;

public class GameDatabase {

    public static enum CacheType {
        UnpublishedCache,
        LocalTotal
    }

    private SQLiteDatabase database;

    private final DatabaseHelper helper;

    /**
     * onCreate builds the version-2 schema directly; onUpgrade only handles a version-1 store,
     * rebuilding GAMES with the added rand_seed and prefs columns.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        // If you change the database schema, you must increment the database version.
        public final static int VERSION = 2;

        public DatabaseHelper(Context context) {
            super(context, "DB_FIND_ORDER", null, VERSION);
        }

        private void createGamesTable(SQLiteDatabase db) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS GAMES (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "datetime DATETIME NOT NULL," +
                    "seed LONG NOT NULL," +
                    "rand_seed INTEGER NOT NULL," +
                    "prefs INTEGER NOT NULL," +
                    "type BYTE NOT NULL," +
                    "duration LONG NOT NULL" +
                ")"
            );
        }

        /**
         * Reads every row, decodes its seed with Game(long) and writes back the random seed and
         * flag bits that the version-1 copy could not compute in SQL; the other columns are
         * written back unchanged.
         */
        private void migrateGames(SQLiteDatabase db) {
            Cursor cursor = db.query("GAMES", GameColumns.COLUMNS, null, null, null, null, "datetime ASC");

            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
                String datetime = cursor.getString(cursor.getColumnIndex("datetime"));
                long seed = cursor.getLong(cursor.getColumnIndex("seed"));
                byte type = (byte) cursor.getInt(cursor.getColumnIndex("type"));
                long duration = cursor.getLong(cursor.getColumnIndex("duration"));

                ContentValues values = new ContentValues();

                values.put("datetime", datetime);
                values.put("seed", seed);
                // Game(seed) reads rounds, flags and random seed from the stored encode value, so
                // encodeFlags here equals the prefs insertGame would have written.
                Game game = new Game(seed);
                values.put("rand_seed", game.getRandSeed());
                values.put("prefs", game.encodeFlags());
                values.put("type", type);
                values.put("duration", duration);

                // Rows are matched by the _id read from the same row, so ascending datetime order
                // only sets the visiting order.
                db.update("GAMES", values, BaseColumns._ID + "=" + id, null);
            }

            cursor.close();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createGamesTable(db);
            // The ACHIEVMENTS spelling must match every query in this class.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS ACHIEVMENTS (" +
                    "_id INTEGER PRIMARY KEY," +
                    "best_duration_7 INTEGER NOT NULL," +
                    "best_duration_20 INTEGER NOT NULL," +
                    "count_games INTEGER NOT NULL," +
                    "count_69 INTEGER NOT NULL," +
                    "count_hunt_50 INTEGER NOT NULL," +
                    "best_duration_hunt_50 INTEGER NOT NULL," +
                    "mask_training_weekdays INTEGER NOT NULL," +
                    "mask_training_variations INTEGER NOT NULL" +
                ")"
            );
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.d("Database.onUpgrade", "old:" + oldVersion + " new:" + newVersion);

            // Upgrades from any version other than 1 make no changes.
            if (oldVersion == 1) {
                db.execSQL("ALTER TABLE GAMES RENAME TO tmp_GAMES");

                createGamesTable(db);

                // rand_seed and prefs first receive the raw seed only to satisfy NOT NULL;
                // migrateGames then overwrites them with the decoded values.
                db.execSQL("INSERT INTO GAMES(datetime, seed, rand_seed, prefs, type, duration) SELECT datetime, seed, seed, seed, type, duration FROM tmp_GAMES");

                db.execSQL("DROP TABLE IF EXISTS tmp_GAMES");

                migrateGames(db);
            }
        }
    }

    public GameDatabase(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * Passes _id only on insert so the row lands at the fixed id for its cache type; update
     * returns the number of rows changed and insert the new row id or -1 on failure.
     */
    private long writeAchievements(int cacheType, boolean exists, Achievements achievements) {
        ContentValues values = new ContentValues();

        if (!exists) {
            values.put(BaseColumns._ID, cacheType);
        }

        values.put("best_duration_7", achievements.getBestDuration7());
        values.put("best_duration_20", achievements.getBestDuration20());
        values.put("count_games", achievements.getCountGames());
        values.put("count_69", achievements.getCount69());
        values.put("count_hunt_50", achievements.getCountHunt50());
        values.put("best_duration_hunt_50", achievements.getBestDurationHunt50());
        values.put("mask_training_weekdays", achievements.getMaskTrainingWeekdays());
        values.put("mask_training_variations", achievements.getMaskTrainingVariations());

        if (exists) {
            return database.update("ACHIEVMENTS", values, BaseColumns._ID + "=" + cacheType, null);
        } else {
            return database.insert("ACHIEVMENTS", null, values);
        }
    }

    /**
     * UnpublishedCache maps to row 0 and LocalTotal to row 1.
     */
    private int toRowId(CacheType type) {
        return (type == CacheType.UnpublishedCache) ? 0 : 1;
    }

    /**
     * Checks whether the row exists first, so the same call creates the row on first save and
     * overwrites it later.
     */
    public long saveAchievements(CacheType type, Achievements achievements) {
        int cacheType = toRowId(type);

        Cursor cursor = database.query("ACHIEVMENTS", AchievementColumns.COLUMNS, BaseColumns._ID + "=?", new String[] {
                String.valueOf(cacheType)
        }, null, null, null);

        boolean exists = cursor.moveToFirst();

        cursor.close();

        return writeAchievements(cacheType, exists, achievements);
    }

    public long insertGame(Game game) {
        ContentValues values = new ContentValues();

        // seed stores the full encode value, while rand_seed and prefs split it so games can be
        // filtered by flags without decoding.
        values.put("datetime", TimeFormat.formatDate(game.getDate()));
        values.put("seed", game.encode());
        values.put("rand_seed", game.getRandSeed());
        values.put("prefs", game.encodeFlags());
        values.put("type", game.getModeId());
        // Duration is end minus start, so the game's start and end times must be set before
        // insert.
        values.put("duration", game.getDuration());

        return database.insert("GAMES", null, values);
    }

    /**
     * Ascending duration puts the fastest game with these flags first; the caller owns the
     * returned cursor and must close it.
     */
    public Cursor queryGamesByPrefs(int prefs) {
        return database.query(
            "GAMES",
            GameColumns.COLUMNS,
            "prefs = ?",
            new String[] {
                String.valueOf(prefs)
            },
            null,
            null,
            "duration ASC"
        );
    }

    /**
     * With no row for the type, returns the all-zero Achievements from its constructor.
     */
    public Achievements loadAchievements(CacheType type) {
        int cacheType = toRowId(type);

        Achievements stats = new Achievements();

        Cursor cursor = database.query("ACHIEVMENTS", AchievementColumns.COLUMNS, BaseColumns._ID + "=?", new String[] {
            String.valueOf(cacheType)
        }, null, null, null);

        if (cursor.moveToFirst()) {
            stats.setBestDuration7(cursor.getInt(cursor.getColumnIndex("best_duration_7")));
            stats.setBestDuration20(cursor.getInt(cursor.getColumnIndex("best_duration_20")));
            stats.setCountGames(cursor.getInt(cursor.getColumnIndex("count_games")));
            stats.setCount69(cursor.getInt(cursor.getColumnIndex("count_69")));
            stats.setCountHunt50(cursor.getInt(cursor.getColumnIndex("count_hunt_50")));
            stats.setBestDurationHunt50(cursor.getInt(cursor.getColumnIndex("best_duration_hunt_50")));
            stats.setMaskTrainingWeekdays(cursor.getInt(cursor.getColumnIndex("mask_training_weekdays")));
            stats.setMaskTrainingVariations(cursor.getInt(cursor.getColumnIndex("mask_training_variations")));
        }

        cursor.close();

        return stats;
    }


    public void open() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }
}
