// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting), named as its callers name it.
package com.github.mikephil.charting.d;

/**
 * A point of a chart: its x and y values.
 */
public class j {
    private final float x;
    private final float y;

    public j(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** getX() */
    public float c() {
        return x;
    }

    /** getY() */
    public float a() {
        return y;
    }
}
