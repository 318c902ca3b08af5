// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting), the chart's caption.
package com.github.mikephil.charting.components;

/**
 * The chart's caption. The app gives it no text, so the chart draws none.
 */
public class Description {
    /** setEnabled(boolean): with no text there is nothing to show or hide. */
    public void setEnabled(boolean enabled) {
    }
}
