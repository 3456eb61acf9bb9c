package com.beldanex.findtheorder;

/**
 * A revealed tile bobbing up and down: its model, how far it lifts and how long one move takes.
 */
public class TileReveal {

    private ButtonModel tile;
    private float distance;
    private long duration;

    public ButtonModel getTile() { return tile; }

    public void setTile(ButtonModel tile) { this.tile = tile; }

    public float getDistance() { return distance; }

    public void setDistance(float distance) { this.distance = distance; }

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }
}
