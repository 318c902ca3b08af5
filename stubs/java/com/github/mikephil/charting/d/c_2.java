// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting), named as its callers name it.
package com.github.mikephil.charting.d;

/**
 * One bar: its place on the x axis and its height.
 */
public class c_2 extends j {
    public c_2(float x, float y) {
        super(x, y);
    }
}
