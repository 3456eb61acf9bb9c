/*
 * Holds achievement counters and best durations plus two bitmasks, one for weekdays passed to
 * addTrainingWeekday and one for game variations. GameDatabase copies every field to and from one
 * ACHIEVMENTS row.
 */
package com.beldanex.findtheorder.data;

public class Achievements {

    private int bestDuration7;
    private int bestDuration20;
    private int countGames;
    private int count69;
    private int countHunt50;
    private int bestDurationHunt50;
    /**
     * Bit (day - 1) is set for each day passed to addTrainingWeekday.
     */
    private int maskTrainingWeekdays;
    /**
     * One bit per variation, as returned by Game.getVariationBit.
     */
    private int maskTrainingVariations;

    public Achievements() {
        bestDuration7 = 0;
        bestDuration20 = 0;
        countGames = 0;
        count69 = 0;
        countHunt50 = 0;
        bestDurationHunt50 = 0;
        maskTrainingWeekdays = 0;
        maskTrainingVariations = 0;
    }

    public int getBestDuration7() {
        return bestDuration7;
    }

    public void setBestDuration7(int bestDuration7) {
        this.bestDuration7 = bestDuration7;
    }

    public int getBestDuration20() {
        return bestDuration20;
    }

    public void setBestDuration20(int bestDuration20) {
        this.bestDuration20 = bestDuration20;
    }

    public int getCountGames() {
        return countGames;
    }

    public void setCountGames(int countGames) {
        this.countGames = countGames;
    }

    public int getCount69() {
        return count69;
    }

    public void setCount69(int count69) {
        this.count69 = count69;
    }

    public int getCountHunt50() {
        return countHunt50;
    }

    public void setCountHunt50(int countHunt50) {
        this.countHunt50 = countHunt50;
    }

    public int getBestDurationHunt50() {
        return bestDurationHunt50;
    }

    public void setBestDurationHunt50(int bestDurationHunt50) {
        this.bestDurationHunt50 = bestDurationHunt50;
    }

    public int getMaskTrainingWeekdays() {
        return maskTrainingWeekdays;
    }

    public void setMaskTrainingWeekdays(int maskTrainingWeekdays) {
        this.maskTrainingWeekdays = maskTrainingWeekdays;
    }

    /**
     * Day is expected in 1..7; day 3 sets bit 2 (0x04), and repeating a day leaves the mask
     * unchanged.
     */
    public void addTrainingWeekday(int day) {
        /* sets bit (day - 1) of the weekday mask */
        maskTrainingWeekdays |= 1 << (day - 1);
    }

    /**
     * True only once bits 0 to 6 are all set, one per day 1..7; higher bits are ignored.
     */
    public boolean hasAllTrainingWeekdays() {
        return (maskTrainingWeekdays & 0x7f) == 0x7f;
    }

    public int getMaskTrainingVariations() {
        return maskTrainingVariations;
    }

    public void setMaskTrainingVariations(int maskTrainingVariations) {
        this.maskTrainingVariations = maskTrainingVariations;
    }

    /**
     * Masking with 0xffffffff keeps every int bit, so this holds only when all 32 bits are set,
     * matching the 4 round counts times 8 flag combinations that Game.getVariationBit spreads over
     * the mask.
     */
    public boolean hasAllTrainingVariations() {
        return (maskTrainingVariations & 0xffffffff) == 0xffffffff;
    }
}
