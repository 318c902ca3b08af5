/*
 * Turns a float x-axis position from the chart into a label by casting it to an int index into the
 * stored list.
 */
package android.support.design;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

/**
 * X-axis label formatter of the daily usage chart: bar i is labelled labels.get(i). A position
 * without a label, or a formatter built without labels, gives an empty label.
 */
public final class DateAxisFormatter implements IAxisValueFormatter {
    private BarChart chart;
    private ArrayList<String> labels;

    public DateAxisFormatter(BarChart chart, ArrayList<String> labels) {
        this.chart = chart;
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero, so 2.7 gives index 2 and -0.5 gives index 0, which then
        // passes the range check.
        int index = (int) value;
        if (labels == null || index < 0 || index >= labels.size()) {
            return "";
        }
        return labels.get(index);
    }
}
