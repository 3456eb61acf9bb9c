/*
 * Chooses, with even odds, either a random spot within width by height or the top-left corner that
 * centres an item of the given size.
 */
package com.beldanex.findtheorder.data;

// places an item either at a random position or centered
public class Placement {

    public PlacementType type;
    public float x;
    public float y;

    public Placement(int width, int height, double size) {
        if (Math.random() * 2 >= 1) {
            type = PlacementType.Random;

            x = (float) (Math.random() * width);
            y = (float) (Math.random() * height);
        } else {
            type = PlacementType.Center;

            // Width 100 and size 20 give x = 40.
            x = (float) (width - size) / 2;
            y = (float) (height - size) / 2;
        }
    }
}
