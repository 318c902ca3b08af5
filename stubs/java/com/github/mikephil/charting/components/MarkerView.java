// Stand-in for MPAndroidChart's MarkerView (com.github.mikephil.charting).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;

/**
 * The view that a chart draws over the bar that the user tapped, from the given layout. The chart
 * draws it at the top of the bar, moved by getOffset().
 */
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** getOffset(): where the marker's top left lies from the top of the bar; none here. */
    public com.github.mikephil.charting.utils.MPPointF getOffset() {
        return new com.github.mikephil.charting.utils.MPPointF(0f, 0f);
    }

    /** refreshContent(Entry, Highlight): subclasses fill in the texts, then this lays them out. */
    public void refreshContent(com.github.mikephil.charting.data.Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** setChartView(Chart): the chart keeps the marker inside its own bounds, so nothing is kept here. */
    public void setChartView(BarChart chart) {
    }
}
