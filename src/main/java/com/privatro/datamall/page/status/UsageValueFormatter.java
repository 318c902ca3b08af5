/*
 * Formats daily-chart axis values with grouping and one decimal and appends MB, so 1234.56 gives
 * 1,234.6 MB and 0.5 gives .5 MB.
 */
package com.privatro.datamall.page.status;

import java.text.DecimalFormat;

public final class UsageValueFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {

    private PlanStatusDailyActivity activity;
    private DecimalFormat format;

    public UsageValueFormatter(PlanStatusDailyActivity activity) {
        this.activity = activity;

        format = new DecimalFormat("###,###,###,###.0");

    }

    @Override
    public final String getFormattedValue(float value) {
        return format.format(value) + " MB";
    }
}
