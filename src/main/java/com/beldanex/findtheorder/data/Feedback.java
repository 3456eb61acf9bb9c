/*
 * Declares the three outcomes feedback can take: normal, correct or wrong.
 */
package com.beldanex.findtheorder.data;

public class Feedback {

    public static enum Outcome {
        Normal,
        Correct,
        Wrong
    }
}
