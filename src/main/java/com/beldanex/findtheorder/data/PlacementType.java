/*
 * Names the two ways Placement positions an item: centred or at random.
 */
package com.beldanex.findtheorder.data;

public enum PlacementType {
    Center,
    Random
}
