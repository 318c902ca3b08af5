// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * A labelled series of bars and their colours; the colours repeat when there are fewer of them
 * than bars.
 */
public class BarDataSet implements com.github.mikephil.charting.interfaces.datasets.IBarDataSet {
    private List<BarEntry> entries;
    private final String label;
    private int[] colors = {Color.rgb(140, 234, 255)};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** setColors(int...) */
    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** setValues(List) */
    public void setValues(List<BarEntry> entries) {
        // This only swaps the list, while MPAndroidChart's setValues also recalculates the set's
        // minimum and maximum.
        this.entries = entries;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    @Override
    public String getLabel() {
        return label;
    }
}
