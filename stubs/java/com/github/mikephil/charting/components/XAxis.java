// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * The axis of the bars' places: its labels lie below the bars (the only position the app sets).
 */
public class XAxis {
    private boolean drawGridLines = true;
    private float granularity = 1f;
    private int labelCount = 6;
    private IAxisValueFormatter formatter;

    /** setPosition(XAxisPosition): the app sets the bottom, where this axis always lies. */
    public void setPosition(XAxisPosition position) {
    }

    /** setDrawGridLines(boolean): an upright line at each label. */
    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    /** setGranularity(float): the least step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** setLabelCount(int): the most labels shown at once. */
    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    /** setValueFormatter(IAxisValueFormatter) */
    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public float getGranularity() {
        return granularity;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** The label of a value: the formatter's, or the value itself. */
    public String getLabel(float value) {
        // With no formatter the value is cut to a whole number here, while MPAndroidChart's
        // default axis formatter can keep decimals.
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf((int) value);
    }

    /**
     * The one constant that the app uses.
     */
    public enum XAxisPosition {
        /** The labels below the bars. */
        BOTTOM
    }
}
