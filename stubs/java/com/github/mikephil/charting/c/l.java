// Stand-in for MPAndroidChart's Legend.LegendVerticalAlignment (com.github.mikephil.charting), named as its caller names it.
package com.github.mikephil.charting.c;

/**
 * The one constant that the app uses.
 */
public enum l {
    /** BOTTOM. */
    c
}
