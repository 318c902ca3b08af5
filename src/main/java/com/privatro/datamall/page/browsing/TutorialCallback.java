/*
 * Handles the success dialog's cancel action: it closes the dialog and opens MainActivity aimed at
 * HowToUseActivity, passing the plan's operator name and id, with activities above it cleared.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.tutorial.HowToUseActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class TutorialCallback implements OnSweetClickListener {

    private PlanInvoiceActivity activity;


    TutorialCallback(PlanInvoiceActivity invoiceActivity) {
        activity = invoiceActivity;
    }


    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("EXTRA_DIRECT_TO", HowToUseActivity.class.getSimpleName());
        intent.putExtra("PARTNER_OPERATOR", activity.plan.operatorName);
        // The operator id is sent as a String, so the receiver must read it with getStringExtra.
        intent.putExtra("PARTNER_OPERATOR_ID", String.valueOf(activity.plan.operatorId));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Sets the same goHomeAfterPayment flag as GoHomeCallback, committed synchronously before
        // MainActivity starts.
        activity.prefs.edit().putBoolean("goHomeAfterPayment", true).commit();
        activity.startActivity(intent);
    }

}
