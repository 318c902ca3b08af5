// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting), named as its callers name it.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.Entry;

/**
 * One bar: its place on the x axis and its height.
 */
public class c_2 extends Entry {
    public c_2(float x, float y) {
        super(x, y);
    }
}
