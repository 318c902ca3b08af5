/*
 * Screen that draws a bar chart of daily usage for the plan passed in the meterStatus intent
 * extra. onCreate styles the chart, axes and legend, shows the progress bar and starts the
 * daily-usage query. DailyUsageQueryCallback reads the rows and calls showDailyUsages, which fills
 * or updates the single bar data set. The same method is called with null when the extra is
 * missing or the query does not start, so the fail text replaces the chart. The remaining and used
 * totals appear only when the plan has a positive total.
 */
package com.privatro.datamall.page.status;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseSupportFragment;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.data.Amount;
import com.privatro.datamall.data.PlanUsage;
import com.privatro.datamall.page.status.chart.UsageMarkerView;
import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback.PlanManager;
import com.github.mikephil.charting.charts.BarChart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PlanStatusDailyActivity extends BaseSupportFragment {

    /**
     * Plan usage read from the intent. Its transactionId selects the daily rows, and its totalUnit
     * and unitUsed fill the totals; it is null when the extra is missing.
     */
    private PlanUsage meterStatus;

    private TextView failView;
    private BarChart barChart;
    private ProgressBar refreshProgress;
    private TextView usedText;
    private TextView remainText;
    private LinearLayout remainLayout;
    private String logTag = "PlanStatusDailyActivity";

    /**
     * Reparses a yyyyMMdd string as day/month in dd/MM form for the axis labels. If parsing fails,
     * the stack trace is printed and an empty label is returned.
     */
    private static String formatDate(String originalDate) {
        String formattedDate = "";
        SimpleDateFormat format;

        format = new SimpleDateFormat("yyyyMMdd");
        try {
            Date convertedDate = format.parse(originalDate);
            format = new SimpleDateFormat("dd/MM");
            formattedDate = format.format(convertedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Hides the progress bar, then shows the fail text instead of the chart when the list is null
     * or empty. Otherwise it builds one bar per day with the index as x and the value divided by
     * 1048576 (1024 × 1024) as y. The axis appends MB, so 2097152 shows as 2.0.
     */
    void showDailyUsages(ArrayList<Amount> dailyUsages) {

        AppLog.getInstance();
        AppLog.logWarning(logTag, "dailyUsages:" + dailyUsages);
        refreshProgress.setVisibility(View.GONE);
        if (dailyUsages == null || dailyUsages.size() == 0) {
            barChart.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            return;
        }

        barChart.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);

        ArrayList<com.github.mikephil.charting.data.BarEntry> yValues = new ArrayList<com.github.mikephil.charting.data.BarEntry>();
        ArrayList<String> labels = new ArrayList<String>();
        int[] colors = new int[dailyUsages.size()];
        for (int i = 0; i < dailyUsages.size(); i++) {
            labels.add(formatDate(dailyUsages.get(i).name));
            yValues.add(new com.github.mikephil.charting.data.BarEntry(i, dailyUsages.get(i).value / 1048576f));
            // The last entry gets the highlight color and every earlier day the base color; with
            // three days, only index 2 is highlighted.
            colors[i] = com.github.mikephil.charting.utils.ColorTemplate.rgb(i == dailyUsages.size() - 1 ? "#f26c4f" : "#9e877c");
        }
        // Labels are rebuilt on every call, so the axis formatter and the marker both read the
        // current dates.
        setupDateAxis(labels);

        // When the chart already has data, its first data set is reused: values and colors are
        // replaced and the data is notified. Otherwise a single labelled data set is created with
        // bar width 0.9, which leaves a 0.1 gap between bars one x unit apart.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            com.github.mikephil.charting.data.BarDataSet dataSet = (com.github.mikephil.charting.data.BarDataSet) barChart.getData().getDataSetByIndex(0);
            dataSet.setColors(colors);
            dataSet.setValues(yValues);
            barChart.getData().notifyDataChanged();
        } else {
            com.github.mikephil.charting.data.BarDataSet dataSet = new com.github.mikephil.charting.data.BarDataSet(yValues,
                    getStringRes(R.string.title_plan_daily_usage));
            dataSet.setColors(colors);
            ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet>();
            dataSets.add(dataSet);
            com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSets);
            data.setValueTextSize(10.0f);
            data.setBarWidth(0.9f);
            barChart.setData(data);
        }
        barChart.i();

        // More than seven days take a different branch; seven matches the label count set on the x
        // axis.
        if (dailyUsages.size() > 7) {
            barChart.a(2.0f, 0f, 0, 0);
            barChart.a(100f, 0f, com.github.mikephil.charting.components.YAxis.AxisDependency.RIGHT);
        } else {
            barChart.k();
        }
    }

    /**
     * Applies the same x-axis settings as onCreate, but with a formatter holding the current
     * labels. The marker is replaced so it reads the same labels, and granularity 1 keeps at most
     * one label per bar index.
     */
    private void setupDateAxis(ArrayList<String> labels) {
        android.support.design.DateAxisFormatter formatter = new android.support.design.DateAxisFormatter(barChart, labels);
        com.github.mikephil.charting.components.XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(formatter);

        UsageMarkerView mv = new UsageMarkerView(this, formatter);
        mv.setChartView(barChart);
        barChart.setMarker(mv);
    }

    public void onCancelButtonClicked(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_planstatus_daily);
        com.statusbar.tint.StatusBarTinter.getInstance().setAlpha(80).setColor(Color.parseColor("#3E4D59")).apply(this);

        failView = (TextView) findViewById(R.id.tv_planstatus_fail);
        refreshProgress = (ProgressBar) findViewById(R.id.pb_planstatus_refresh);
        barChart = (BarChart) findViewById(R.id.chart_planstatus_daily);
        remainText = (TextView) findViewById(R.id.tv_planstatus_daily_remain);
        usedText = (TextView) findViewById(R.id.tv_planstatus_daily_used);
        remainLayout = (LinearLayout) findViewById(R.id.ll_planstatus_daily_remain);

        failView.setVisibility(View.GONE);
        refreshProgress.setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE keeps the chart's space in the layout while data loads.
        barChart.setVisibility(View.INVISIBLE);

        barChart.b(false);
        barChart.a(true);
        barChart.b(false);
        barChart.a(true);
        barChart.getDescription().setEnabled(false);
        barChart.c(true);
        barChart.d(false);
        barChart.e(false);

        // This first formatter has no labels; setupDateAxis swaps in one with the real dates once
        // data arrives.
        android.support.design.DateAxisFormatter formatter = new android.support.design.DateAxisFormatter(barChart, null);
        com.github.mikephil.charting.components.XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(formatter);

        // Left-axis labels go through UsageValueFormatter and start at zero, with 15 percent
        // headroom above the tallest bar.
        UsageValueFormatter valueFormatter = new UsageValueFormatter(this);
        com.github.mikephil.charting.components.YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(valueFormatter);
        leftAxis.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        com.github.mikephil.charting.components.YAxis rightAxis = barChart.getAxisRight();
        rightAxis.a(false);
        rightAxis.b(false);

        // The legend shows only the data set label, with no form shape, below the chart on the
        // left.
        com.github.mikephil.charting.components.Legend legend = barChart.getLegend();
        legend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(com.github.mikephil.charting.components.Legend.LegendForm.EMPTY);
        legend.setFormSize(9f);
        legend.setTextSize(11f);
        legend.setXEntrySpace(4f);

        UsageMarkerView mv = new UsageMarkerView(this, formatter);
        mv.setChartView(barChart);
        barChart.setMarker(mv);
        barChart.c(2000);

        // A missing extra and a non-zero result from queryDailyUsage both show the fail state at
        // once instead of waiting for DailyUsageQueryCallback.
        if (getIntent() != null) {
            meterStatus = getIntent().getParcelableExtra("meterStatus");
            if (meterStatus == null) {
                showDailyUsages((ArrayList<Amount>) null);
            } else {
                // The request is built with two nulls and carries only the plan's transactionId.
                DateRangeRequest dr = new DateRangeRequest(null, null);
                dr.transactionId = meterStatus.transactionId;
                int res = PlanManager.getInstance().queryDailyUsage(dr, new DailyUsageQueryCallback(this));
                if (res != 0) {
                    showDailyUsages((ArrayList<Amount>) null);
                }
            }
        }

        // Totals appear only when totalUnit is positive. Remaining is totalUnit minus unitUsed, so
        // 500 total and 120 used shows 380 remaining and 120 used.
        if (meterStatus != null) {
            if (meterStatus.totalUnit > 0) {
                remainLayout.setVisibility(View.VISIBLE);
                remainText.setVisibility(View.VISIBLE);
                usedText.setVisibility(View.VISIBLE);

                remainText.setText(String.valueOf(meterStatus.totalUnit - meterStatus.unitUsed));
                usedText.setText(String.valueOf(meterStatus.unitUsed));
            } else {
                remainLayout.setVisibility(View.GONE);
            }
        } else {
            remainLayout.setVisibility(View.GONE);
        }
    }
}
