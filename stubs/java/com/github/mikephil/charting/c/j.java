// Stand-in for MPAndroidChart's Legend.LegendOrientation (com.github.mikephil.charting), named as its caller names it.
package com.github.mikephil.charting.c;

/**
 * The one constant that the app uses.
 */
public enum j {
    /** HORIZONTAL. */
    a
}
