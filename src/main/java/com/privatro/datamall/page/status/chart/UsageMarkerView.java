/*
 * Builds the MPAndroidChart marker popup for a highlighted entry, showing its x value through the
 * given axis formatter and its y value as a decimal number.
 */
package com.privatro.datamall.page.status.chart;

import android.content.Context;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public final class UsageMarkerView extends MarkerView 
{
    private TextView contentX;
    private TextView contentY;
    private IAxisValueFormatter xFormatter;
    private DecimalFormat decimalFormat;

    public UsageMarkerView(Context context, IAxisValueFormatter xAxisFormatter)
    {
        super(context, R.layout.chart_marker_view);

        this.xFormatter = xAxisFormatter;

        contentX = (TextView) findViewById(R.id.tvContentX);
        contentY = (TextView) findViewById(R.id.tvContentY);
        // Forces exactly two fraction digits with no required integer digit, so 3.5 shows as
        // "3.50" and 0.25 as ".25".
        decimalFormat = new DecimalFormat("###.00");
    }
    
    @Override
    public final MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, so its bottom centre
        // sits on the touched point; with width 101, integer division gives -50.
        return new MPPointF(-(getWidth()/2), -getHeight());
    }

    @Override
    public final void refreshContent(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) 
    {
        contentX.setText(xFormatter.getFormattedValue(entry.getX()));
        contentY.setText(decimalFormat.format(entry.getY()));

        // Called after both texts are set, so the base MarkerView measures and lays out the view
        // with the new content.
        super.refreshContent(entry, highlight);
    }
}
