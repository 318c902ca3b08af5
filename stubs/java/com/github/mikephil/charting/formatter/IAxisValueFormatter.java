// Stand-in for MPAndroidChart's IAxisValueFormatter (com.github.mikephil.charting).
package com.github.mikephil.charting.formatter;

/**
 * Turns an axis value into its label.
 */
public interface IAxisValueFormatter {
    /** getFormattedValue(value) */
    String getFormattedValue(float value);
}
