/*
 * Runs GameDatabase against real SQLite files under Robolectric: upgrading a hand-built version-1
 * table, returning games of one kind by duration, and saving cached Achievements rows per cache
 * type. Each test opens its own GameDatabase on the application context and closes it before it
 * ends.
 */
package com.beldanex.findtheorder.data;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Chosen 30-round games with the same options and an epoch date, so the stored rows differ
     * only in order and end time.
     */
    private static Game finished(Game.Order order, long duration) {
        Game game = Game.createGame(true, (byte) 30, order, true, false);
        game.setDate(new Date(0));
        game.setEndTime(duration);
        return game;
    }

    @Test
    public void versionOneGamesAreMigratedToVersionTwo() {
        // 5,000,000,000 is past Integer.MAX_VALUE (2,147,483,647), so the duration check shows the
        // upgrade keeps the full long.
        Game game = finished(Game.Order.Decreasing, 5_000_000_000L);
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("DB_FIND_ORDER"), null);
        // The version-1 schema has no rand_seed column, yet the assertion below expects one, which
        // this row can only supply from its encoded seed.
        v1.execSQL("CREATE TABLE GAMES (_id INTEGER PRIMARY KEY AUTOINCREMENT, datetime DATETIME NOT NULL,"
                + " seed LONG NOT NULL, type BYTE NOT NULL, duration LONG NOT NULL)");
        ContentValues row = new ContentValues();
        row.put("datetime", "2015-03-01 10:00:00");
        row.put("seed", game.encode());
        row.put("type", 0);
        row.put("duration", 5_000_000_000L);
        v1.insert("GAMES", null, row);
        // Stamping user_version 1 lets GameDatabase find an older schema when it opens this file.
        v1.setVersion(1);
        v1.close();

        GameDatabase db = new GameDatabase(context);
        db.open();
        Cursor cursor = db.queryGamesByPrefs(game.encodeFlags());
        assertTrue(cursor.moveToFirst());
        assertEquals(game.getRandSeed(), cursor.getInt(cursor.getColumnIndex("rand_seed")));
        assertEquals(game.encode(), cursor.getLong(cursor.getColumnIndex("seed")));
        assertEquals("2015-03-01 10:00:00", cursor.getString(cursor.getColumnIndex("datetime")));
        assertEquals(5_000_000_000L, cursor.getLong(cursor.getColumnIndex("duration")));
        cursor.close();
        db.close();
    }

    @Test
    public void gamesOfOneKindComeBackFastestFirst() {
        GameDatabase db = new GameDatabase(context);
        db.open();
        // Inserted out of order, with a Decreasing game of duration 5 among them; the expected "10
        // 20 30 " shows that game filtered out and the rest sorted ascending.
        db.insertGame(finished(Game.Order.Increasing, 30));
        db.insertGame(finished(Game.Order.Increasing, 10));
        db.insertGame(finished(Game.Order.Decreasing, 5));
        db.insertGame(finished(Game.Order.Increasing, 20));
        // The test expects duration to play no part in the flags, so a fresh Increasing game with
        // duration 0 selects the three stored Increasing games.
        Cursor cursor = db.queryGamesByPrefs(finished(Game.Order.Increasing, 0).encodeFlags());
        StringBuilder durations = new StringBuilder();
        while (cursor.moveToNext())
            durations.append(cursor.getLong(cursor.getColumnIndex("duration"))).append(' ');
        cursor.close();
        db.close();
        assertEquals("10 20 30 ", durations.toString());
    }

    @Test
    public void cachedStatsRowIsWrittenThenUpdatedPerCacheType() {
        GameDatabase db = new GameDatabase(context);
        db.open();
        assertEquals(0, db.loadAchievements(GameDatabase.CacheType.UnpublishedCache).getCountGames());
        Achievements stats = new Achievements();
        stats.setCountGames(4);
        // 0x80000001 sets bit 31 and makes the int negative, so the reload below checks that the
        // sign bit survives.
        stats.setMaskTrainingVariations(0x80000001);
        // The test expects 0 from the first save of a cache type and 1 once that type's row
        // exists.
        assertEquals(0, db.saveAchievements(GameDatabase.CacheType.UnpublishedCache, stats));
        stats.setCountGames(5);
        assertEquals(1, db.saveAchievements(GameDatabase.CacheType.UnpublishedCache, stats));
        Achievements loaded = db.loadAchievements(GameDatabase.CacheType.UnpublishedCache);
        assertEquals(5, loaded.getCountGames());
        assertEquals(0x80000001, loaded.getMaskTrainingVariations());
        // Rows are kept per cache type, so LocalTotal still loads with no games.
        assertEquals(0, db.loadAchievements(GameDatabase.CacheType.LocalTotal).getCountGames());
        db.close();
    }
}
