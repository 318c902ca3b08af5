// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting).
package com.github.mikephil.charting.data;

/**
 * A point of a chart: its x and y values.
 */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** getX() */
    public float getX() {
        return x;
    }

    /** getY() */
    public float getY() {
        return y;
    }
}
