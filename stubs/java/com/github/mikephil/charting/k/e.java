// Stand-in for MPAndroidChart's MPPointF (com.github.mikephil.charting), named as its callers name it.
package com.github.mikephil.charting.k;

/**
 * A point, such as a marker's offset.
 */
public class e {
    public final float x;
    public final float y;

    public e(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
