// Stand-in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * A series of bars as the chart reads it.
 */
public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** The colour of the bar at the index. */
    int getColor(int index);

    String getLabel();
}
