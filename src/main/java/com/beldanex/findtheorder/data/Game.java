/*
 * Describes one game (round count, counting up or down, rotated and vanishing flags) and makes it
 * reproducible from a seed that feeds one java.util.Random. createGame draws or takes these
 * settings and then sizes the round-time buffer and time limit; Game(long) rebuilds the same
 * settings from encode's value, with rounds in the low byte, flags in bits 8 to 10 and the seed
 * from bit 16. The caller records start, per-round and end times, and minWindowDuration turns them
 * into splits to find the fastest run of consecutive rounds.
 */
package com.beldanex.findtheorder.data;

import java.util.Date;
import java.util.Random;

public class Game {
    public enum Mode {
        Training,
        Hunt
    }

    public enum Order {
        Random,
        Increasing,
        Decreasing
    }

    /**
     * Zero rounds means no round count was chosen, which createGame treats as a cue to draw one.
     */
    private static final byte DEFAULT_ROUNDS = 0;

    private byte rounds;
    private boolean ascending;
    private boolean rotated, vanishing;
    private long startTime, endTime;
    private long timeLimit;
    private int randSeed;

    private Mode mode;
    private byte currentRound;
    private long[] roundTimes;
    private boolean hasEnd;
    private boolean sixNineSwapped;
    private boolean sixNineDecided;

    private Date date;

    private Random random;

    protected Game() {
        rounds = DEFAULT_ROUNDS;
        ascending = true;
        rotated = true;
        vanishing = false;
        mode = Mode.Training;
        startTime = 0;
        currentRound = 0;
        hasEnd = false;
        endTime = 0;
        sixNineSwapped = false;
        sixNineDecided = false;
        timeLimit = 0;
        // The seed is a non-negative int below Integer.MAX_VALUE, so encode can shift it above the
        // flag bits without a sign.
        randSeed = (int) (Math.random() * Integer.MAX_VALUE);

        initRandom();
    }

    public Game(long encoded) {
        rounds = DEFAULT_ROUNDS;
        ascending = true;
        rotated = true;
        vanishing = false;
        mode = Mode.Training;
        startTime = 0;
        currentRound = 0;
        hasEnd = false;
        endTime = 0;
        sixNineSwapped = false;
        sixNineDecided = false;
        timeLimit = 0;
        randSeed = (int) (Math.random() * Integer.MAX_VALUE);

        // Reverses encode: flags 1310 (30 | 1 << 8 | 1 << 10) give 30 rounds, rotated, ascending
        // and not vanishing.
        rounds = (byte) (encoded & 0xFF);
        ascending = (encoded & 1 << 10) != 0;
        rotated = (encoded & 1 << 8) != 0;
        vanishing = (encoded & 1 << 9) != 0;
        // The seed sits in bits 16 and up; the Random is rebuilt from it below, so the same draws
        // repeat.
        randSeed = (int) (encoded >> 16);

        initRandom();
        initRoundTimes();
    }

    /**
     * Turns absolute round times into per-round durations in play order, the first measured from
     * the start time; in descending play the last round finishes first, so roundTimes is read from
     * the top index down.
     */
    private long[] computeSplits() {
        long start = getStartTime();
        long[] roundTimes = this.roundTimes;
        boolean ascending = isAscending();
        int rounds = getRounds();
        long[] splits = new long[rounds];

        if (ascending) {
            splits[0] = roundTimes[0] - start;

            for (int i = 1; i < rounds; i++) {
                splits[i] = roundTimes[i] - roundTimes[i - 1];
            }
        } else {
            // Example with 3 rounds: splits are rt[2] - start, rt[1] - rt[2], rt[0] - rt[1].
            splits[0] = roundTimes[rounds - 1] - start;

            for (int i = rounds - 1; i > 0; i--) {
                splits[rounds - i] = roundTimes[i - 1] - roundTimes[i];
            }
        }

        return splits;
    }

    /**
     * Slides a window of consecutive entries across the array, adding the entry entering and
     * subtracting the one leaving, and keeps the smallest sum. With [3, 1, 4, 1] and window 2 the
     * sums are 4, 5, 5, giving 4; a window longer than the array returns Long.MAX_VALUE.
     */
    private static long minWindowSum(int window, long[] array) {
        long min = Long.MAX_VALUE;

        if (window <= array.length) {
            long sum = 0;

            for (int i = 0; i < window; i++) {
                sum += array[i];
            }

            min = sum;

            for (int i = window; i < array.length; i++) {
                sum += array[i];
                sum -= array[i - window];

                min = Math.min(min, sum);
            }
        }

        return min;
    }

    /**
     * A game that is not selective ignores the arguments and draws everything from the seeded
     * Random. The draw order (rounds, order, rotated, vanishing) must stay fixed so the same seed
     * yields the same game.
     */
    public static Game createGame(boolean selective, byte rounds, Order order, boolean rotated, boolean vanishing) {
        Game game = new Game();

        // A selective game still draws the round count when rounds is 0.
        if (!selective || rounds == Game.DEFAULT_ROUNDS) {
            /* 4 * 10 + 20 => 20, 30, 40, 50 */
            game.rounds = (byte) (game.nextRandom(4) * 10 + 20);
        } else {
            game.rounds = rounds;
        }

        if (!selective || order == Game.Order.Random) {
            // nextRandom(2) returns 0 or 1, so each drawn flag is an even coin flip.
            game.ascending = game.nextRandom(2) >= 1;
        } else if (order == Game.Order.Decreasing) {
            game.ascending = false;
        } else {
            game.ascending = true;
        }

        if (!selective) {
            game.rotated = (game.nextRandom(2) >= 1);
        } else {
            game.rotated = rotated;
        }

        if (!selective) {
            game.vanishing = (game.nextRandom(2) >= 1);
        } else {
            game.vanishing = vanishing;
        }

        // Runs last because the starting round and the time limit both depend on ascending and
        // rounds set above.
        game.initRoundTimes();

        return game;
    }

    private void initRandom() {
        random = new Random(randSeed);
    }

    private void initRoundTimes() {
        // 1024 slots cover any positive byte round count.
        roundTimes = new long[1024];

        if (ascending) {
            // Ascending play starts at round 1, descending at the last round.
            currentRound = 1;
        } else {
            currentRound = rounds;
        }

        // Example: 20 rounds give (1500 - 500) * 1000 * 1000 = 1,000,000,000; 50 rounds give
        // 3,250,000,000.
        timeLimit = (75 * ((long) rounds) - 500) * 1000 * 1000;
    }

    public int nextRandom(int max) {
        return random.nextInt(max);
    }

    public Mode getMode() {
        return mode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDate(Date date) { this.date = date; }

    public void setSixNineSwapped(boolean sixNineSwapped) { this.sixNineSwapped = sixNineSwapped; }

    /**
     * Returns false and stores nothing when round lies outside 1..rounds.
     */
    public boolean setRoundTime(byte round, long time) {
        if (round < 1 || round > rounds) {
            return false;
        }

        roundTimes[round - 1] = time;

        return true;
    }

    public byte getModeId() {
        return (byte) (mode == Mode.Hunt ? 1 : 0);
    }

    /**
     * Shortest combined duration of window consecutive rounds; returns Long.MAX_VALUE when window
     * exceeds the round count.
     */
    public long minWindowDuration(int window) {
        return minWindowSum(window, computeSplits());
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;

        hasEnd = true;
    }

    public void setSixNineDecided(boolean sixNineDecided) {
        this.sixNineDecided = sixNineDecided;
    }

    // flags in the low 16 bits, random seed above them
    public long encode() {
        return ((long) encodeFlags()) | (((long) randSeed) << 16);
    }

    public int encodeFlags() {
        int prefs = 0;

        // rounds fills bits 0 to 7; 20 to 50 fits there without reaching the flag bits.
        prefs |= rounds;
        if (rotated) {
            prefs |= 1 << 8;
        }
        if (vanishing) {
            prefs |= 1 << 9;
        }
        if (ascending) {
            prefs |= 1 << 10;
        }

        return prefs;
    }

    public int getRandSeed() {
        return randSeed;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    public double nextDouble() {
        return random.nextDouble();
    }

    public byte getRounds() {
        return rounds;
    }

    public boolean isAscending() {
        return ascending;
    }

    public boolean isRotated() {
        return rotated;
    }

    public boolean isVanishing() {
        return vanishing;
    }

    public Date getDate() { return date; }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean hasEndTime() {
        return hasEnd;
    }

    public long getDuration() {
        return getEndTime() - getStartTime();
    }

    public void advanceRound() {
        currentRound++;
    }

    public void retreatRound() { currentRound--; }

    public byte getCurrentRound() {
        return currentRound;
    }

    public boolean isSixNineSwapped() {
        return sixNineSwapped;
    }

    public boolean isSixNineDecided() { return sixNineDecided; }

    /**
     * Shift example: 50 rounds give (5 - 2) * 8 = 24, so the 8 bits for 50 rounds sit at 24 to 31
     * and the four round counts fill all 32 bits.
     */
    public int getVariationBit() {
        // raw indexes the 8 flag combinations. Example: ascending, rotated, not vanishing, 30 rounds
        // gives raw 3, shifted 8, so bit 11.
        int raw = (isAscending() ? 1 : 0) | (isRotated() ? 1 << 1 : 0) | (isVanishing() ? 1 << 2 : 0),
            variations = 1 << raw;

        // each round count (20, 30, 40, 50) gets its own 8 bits
        // for the 8 flag combinations
        return variations << (rounds / 10 - 2) * Byte.SIZE;
    }
}
