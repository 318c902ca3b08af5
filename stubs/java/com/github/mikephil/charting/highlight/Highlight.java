// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting).
package com.github.mikephil.charting.highlight;

/**
 * The bar that the user tapped: its x and y values.
 */
public class Highlight {
    public final float x;
    public final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
