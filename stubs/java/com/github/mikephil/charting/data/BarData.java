// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting).
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The series of a bar chart, with the bar width (a share of the space of one x step) and the
 * size of the value texts.
 */
public class BarData {
    private final List<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets;
    private float valueTextSize = 9f;
    private float barWidth = 0.85f;
    private float yMax;
    private int entryCount;

    public BarData(List<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    /** setValueTextSize(float), in dp. */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    /** setBarWidth(float) */
    public void setBarWidth(float width) {
        this.barWidth = width;
    }

    /** getDataSetCount() */
    public int getDataSetCount() {
        return dataSets.size();
    }

    /** getDataSetByIndex(int) */
    public com.github.mikephil.charting.interfaces.datasets.IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** notifyDataChanged(): takes in changed entries. */
    public void notifyDataChanged() {
        // Starting from 0 means yMax is never below 0, even when every bar is negative, while
        // MPAndroidChart starts its maximum from the lowest float.
        yMax = 0f;
        entryCount = 0;
        for (com.github.mikephil.charting.interfaces.datasets.IBarDataSet set : dataSets) {
            // This takes the count of the longest series, while MPAndroidChart's getEntryCount
            // adds up the counts of all series.
            entryCount = Math.max(entryCount, set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) {
                yMax = Math.max(yMax, set.getEntryForIndex(i).getY());
            }
        }
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public float getYMax() {
        return yMax;
    }

    /** The number of bars of the longest series. */
    public int getEntryCount() {
        return entryCount;
    }
}
