/*
 * Gates the refund screen on two values from the TRAVELERFREE preferences. The restriction period
 * is checked first, then the refund policy. Only when both pass does RefundActivity open for
 * request 1235 with the plan objects and start day. A failed check shows a no-refund warning whose
 * text embeds the number that failed.
 */
package com.privatro.datamall.page.transaction;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;

final class RefundClickListener implements View.OnClickListener {
    private TransactionPlanDetailActivity activity;
    private String startDay;

    RefundClickListener(TransactionPlanDetailActivity activity, String startDay) {
        this.activity = activity;
        this.startDay = startDay;
    }

    @Override
    public final void onClick(View v) {
        int dayCHKRestrictionTimeType;
        int dayCHKRestrictionTimePeriod;

        SharedPreferences sp = activity.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        // Both default to -1 when absent; how -1 is judged is left to the activity's checks.
        dayCHKRestrictionTimeType = sp.getInt("PREF_REFUND_POLICY", -1);
        dayCHKRestrictionTimePeriod = sp.getInt("PREF_RESTRICT_PERIOD", -1);

        String policyPreventMsg = activity.getString(R.string.no_refund_policy);
        String restrictionPeriodPreventMsg = activity.getString(R.string.no_refund);
        if (activity.isWithinRestrictPeriod(dayCHKRestrictionTimePeriod)) {
            if (activity.isRefundDateChangeAllowed(dayCHKRestrictionTimeType)) {
                Intent intent = new Intent();
                intent.setClass(activity, RefundActivity.class);
                intent.putExtra("selectedPlanObject", activity.selectedPlan);
                intent.putExtra("planObject", activity.plan);
                intent.putExtra("startDay", startDay);
                // RESULT_OK is set on the detail activity before leaving, so whoever started it
                // receives OK when it finishes.
                activity.setResult(TransactionPlanDetailActivity.RESULT_OK);
                activity.startActivityForResult(intent, 1235);
            } else {
                // The policy value fills the message's format slot; for example, type 3 puts "3"
                // into the text.
                policyPreventMsg = String.format(policyPreventMsg, String.valueOf(dayCHKRestrictionTimeType));
                TransactionPlanDetailActivity.showWarningDialog(activity, activity.getString(R.string.title_no_refund), policyPreventMsg);
            }

        } else {
            restrictionPeriodPreventMsg = String.format(restrictionPeriodPreventMsg, String.valueOf(dayCHKRestrictionTimePeriod));
            TransactionPlanDetailActivity.showWarningDialog(activity, activity.getString(R.string.title_no_refund), restrictionPeriodPreventMsg);
        }
    }
}
