package com.beldanex.findtheorder.data;

/**
 * Defaults: random order, selective training and vanishing off, rotation, keep-display-on and
 * sound on. tileUnit is a primitive and starts at 0.
 */
public class GameOptions {

    public Boolean selectiveTraining, vanishing;
    public Game.Order order;
    public byte rounds;
    public double tileUnit;
    public Boolean reverse;
    public Boolean rotated;
    public Boolean keepDisplayOn;
    public Boolean soundOn;

    public GameOptions() {
        selectiveTraining = false;
        vanishing = false;
        order = Game.Order.Random;
        rounds = 0;
        reverse = false;
        rotated = true;
        keepDisplayOn = true;
        soundOn = true;
    }
}
