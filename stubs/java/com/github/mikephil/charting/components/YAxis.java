// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * An axis of the bars' heights, at the left or the right of the chart, with its labels outside
 * the bars (the only position the app sets).
 */
public class YAxis {
    private int labelCount = 6;
    private IAxisValueFormatter formatter;
    private float spaceTop = 10f;
    private float axisMinimum;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;

    /** setLabelCount(int, boolean force): the number of labels, evenly spaced from bottom to top. */
    public void setLabelCount(int labelCount, boolean force) {
        // Raises a count below 2 but sets no upper limit and ignores force, while MPAndroidChart's
        // setLabelCount also caps the count at 25 and keeps the force flag.
        this.labelCount = Math.max(2, labelCount);
    }

    /** setValueFormatter(IAxisValueFormatter) */
    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** setPosition(YAxisLabelPosition): the app sets outside the chart, where the labels lie. */
    public void setPosition(YAxisLabelPosition position) {
    }

    /** setSpaceTop(float): room above the highest bar, in percent of the axis range. */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    /** setAxisMinimum(float) */
    public void setAxisMinimum(float minimum) {
        this.axisMinimum = minimum;
    }

    /** setDrawGridLines(boolean): a level line at each label. */
    public void a(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    /** setDrawLabels(boolean) */
    public void b(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** The label of a value: the formatter's, or the value itself. */
    public String getLabel(float value) {
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
    }

    /**
     * The one constant that the app uses.
     */
    public enum AxisDependency {
        /** The right axis. */
        RIGHT
    }

    /**
     * The one constant that the app uses.
     */
    public enum YAxisLabelPosition {
        /** The labels beside the bars. */
        OUTSIDE_CHART
    }
}
