package com.beldanex.findtheorder.data;

/**
 * Defaults: random order, hints and timer off, sound, vibration and progress on. delay is a
 * primitive and starts at 0.
 */
public class GameOptions {

    public Boolean showHints, showTimer;
    public Game.Order order;
    public byte variation;
    public double delay;
    public Boolean reverse;
    public Boolean soundEnabled;
    public Boolean vibrateEnabled;
    public Boolean showProgress;

    public GameOptions() {
        showHints = false;
        showTimer = false;
        order = Game.Order.Random;
        variation = 0;
        reverse = false;
        soundEnabled = true;
        vibrateEnabled = true;
        showProgress = true;
    }
}
