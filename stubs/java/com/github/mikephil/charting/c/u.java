// Stand-in for MPAndroidChart's YAxis.YAxisLabelPosition (com.github.mikephil.charting), named as its caller names it.
package com.github.mikephil.charting.c;

/**
 * The one constant that the app uses.
 */
public enum u {
    /** OUTSIDE_CHART, the labels beside the bars. */
    a
}
