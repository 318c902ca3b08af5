// Stand-in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting), named as its callers name it.
package com.github.mikephil.charting.g.b;

import com.github.mikephil.charting.data.BarEntry;

/**
 * A series of bars as the chart reads it.
 */
public interface a_2 {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** The colour of the bar at the index. */
    int getColor(int index);

    String getLabel();
}
