// Stand-in for MPAndroidChart's IAxisValueFormatter (com.github.mikephil.charting), named as its callers name it.
package com.github.mikephil.charting.e;

/**
 * Turns an axis value into its label.
 */
public interface c_2 {
    /** getFormattedValue(value) */
    String a(float value);
}
