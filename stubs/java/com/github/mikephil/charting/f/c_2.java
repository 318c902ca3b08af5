// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting), named as its callers name it.
package com.github.mikephil.charting.f;

/**
 * The bar that the user tapped: its x and y values.
 */
public class c_2 {
    public final float x;
    public final float y;

    public c_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
