// Stand-in for MPAndroidChart's XAxis.XAxisPosition (com.github.mikephil.charting), named as its caller names it.
package com.github.mikephil.charting.c;

/**
 * The one constant that the app uses.
 */
public enum r {
    /** BOTTOM, the labels below the bars. */
    b
}
