// Stand-in for MPAndroidChart's MPPointF (com.github.mikephil.charting).
package com.github.mikephil.charting.utils;

/**
 * A point, such as a marker's offset.
 */
public class MPPointF {
    public final float x;
    public final float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
