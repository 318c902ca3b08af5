// Stand-in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting), named as its callers name it.
package com.github.mikephil.charting.g.b;

import com.github.mikephil.charting.d.c_2;

/**
 * A series of bars as the chart reads it.
 */
public interface a_2 {
    int getEntryCount();

    c_2 getEntryForIndex(int index);

    /** The colour of the bar at the index. */
    int getColor(int index);

    String getLabel();
}
