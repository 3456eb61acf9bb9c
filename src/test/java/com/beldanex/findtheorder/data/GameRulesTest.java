/*
 * Checks Game and Achievements rules in plain JUnit: encoding round trips, how createGame treats
 * chosen and random games, the fastest run of consecutive round splits, each game kind's variation
 * bit, and the completion masks.
 */
package com.beldanex.findtheorder.data;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameRulesTest {

    @Test
    public void encodedGameDecodesToTheSameFlagsAndSeed() {
        Game game = Game.createGame(true, (byte) 40, Game.Order.Decreasing, true, true);
        Game decoded = new Game(game.encode());
        assertEquals(40, decoded.getRounds());
        assertFalse(decoded.isAscending());
        assertTrue(decoded.isRotated());
        assertTrue(decoded.isVanishing());
        assertEquals(game.getRandSeed(), decoded.getRandSeed());
        assertEquals(game.encodeFlags(), decoded.encodeFlags());
        // The test fixes the flag layout: rounds in the low byte and bits 8 and 9 for the two set
        // options, with no bit for Decreasing, so 40 + 256 + 512 = 808.
        assertEquals(40 | 1 << 8 | 1 << 9, game.encodeFlags());
        // Equal seeds must give equal first random numbers, so a decoded game replays the same
        // sequence.
        assertEquals(game.nextDouble(), decoded.nextDouble(), 0);
    }

    @Test
    public void gameOptionsApplyOnlyToAChosenGame() {
        Game chosen = Game.createGame(true, (byte) 30, Game.Order.Increasing, false, true);
        assertEquals(30, chosen.getRounds());
        assertTrue(chosen.isAscending());
        assertFalse(chosen.isRotated());
        assertTrue(chosen.isVanishing());
        assertEquals(1_750_000_000L, chosen.getTimeLimit());
        // Round counts here are random, so 20 tries check that an unchosen game, or a chosen one
        // asking for 0 rounds, always lands on 20, 30, 40 or 50.
        for (int i = 0; i < 20; i++) {
            int rounds = Game.createGame(false, (byte) 30, Game.Order.Increasing, false, false).getRounds();
            assertTrue(rounds == 20 || rounds == 30 || rounds == 40 || rounds == 50);
            rounds = Game.createGame(true, (byte) 0, Game.Order.Increasing, false, false).getRounds();
            assertTrue(rounds == 20 || rounds == 30 || rounds == 40 || rounds == 50);
        }
    }

    /**
     * One round per tap: each time is stored for the current round, which then moves up or down by
     * the order, from a start time of 100.
     */
    private static Game played(Game.Order order, long... tapTimes) {
        Game game = Game.createGame(true, (byte) tapTimes.length, order, false, false);
        game.setStartTime(100);
        for (long time : tapTimes) {
            game.setRoundTime(game.getCurrentRound(), time);
            if (game.isAscending())
                game.advanceRound();
            else
                game.retreatRound();
        }
        return game;
    }

    @Test
    public void fastestWindowCountsSplitsInPlayOrderUpAndDown() {
        // splits 3, 2, 4, 1, 5
        long[] taps = {103, 105, 109, 110, 115};
        // Windows follow play order, so both directions must agree: pairs of splits sum to 5, 6,
        // 5, 6 (min 5), triples to 9, 7, 10 (min 7), all five to 15, and a window of six exceeds
        // the rounds, giving Long.MAX_VALUE.
        for (Game.Order order : new Game.Order[]{Game.Order.Increasing, Game.Order.Decreasing}) {
            Game game = played(order, taps);
            assertEquals(1, game.minWindowDuration(1));
            assertEquals(5, game.minWindowDuration(2));
            assertEquals(7, game.minWindowDuration(3));
            assertEquals(15, game.minWindowDuration(5));
            assertEquals(Long.MAX_VALUE, game.minWindowDuration(6));
        }
        // A two-round game has no round 3, so recording a time there is refused.
        assertFalse(played(Game.Order.Increasing, 1, 2).setRoundTime((byte) 3, 9));
    }

    @Test
    public void eachRoundCountAndFlagCombinationHasItsOwnVariationBit() {
        // The cases fit eight bits per round count, 20 rounds from bit 0, 30 from bit 8 and 50
        // from bit 24, offset by the three options, all set adding 7; four counts of eight fill
        // all 32 bits.
        assertEquals(1, Game.createGame(true, (byte) 20, Game.Order.Decreasing, false, false).getVariationBit());
        assertEquals(1 << 7, Game.createGame(true, (byte) 20, Game.Order.Increasing, true, true).getVariationBit());
        assertEquals(1 << (8 + 3), Game.createGame(true, (byte) 30, Game.Order.Increasing, true, false).getVariationBit());
        assertEquals(1 << 31, Game.createGame(true, (byte) 50, Game.Order.Increasing, true, true).getVariationBit());
    }

    @Test
    public void achievementMasksNeedEveryWeekdayAndEveryVariation() {
        Achievements stats = new Achievements();
        // Day d sets bit d-1, so days 1 to 7 give 0x7f, and six days are not enough.
        for (int day = 1; day <= 6; day++)
            stats.addTrainingWeekday(day);
        assertFalse(stats.hasAllTrainingWeekdays());
        stats.addTrainingWeekday(7);
        assertTrue(stats.hasAllTrainingWeekdays());
        assertEquals(0x7f, stats.getMaskTrainingWeekdays());

        // All 32 variation bits are needed; 0x7fffffff lacks bit 31.
        stats.setMaskTrainingVariations(0x7fffffff);
        assertFalse(stats.hasAllTrainingVariations());
        stats.setMaskTrainingVariations(stats.getMaskTrainingVariations() | 1 << 31);
        assertTrue(stats.hasAllTrainingVariations());
    }
}
