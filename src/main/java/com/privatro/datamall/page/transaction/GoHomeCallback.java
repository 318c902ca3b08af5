/*
 * Confirm action of the success dialog: it dismisses the dialog and records the change through
 * saveChangeDateMessage using the display-formatted start and end dates. It then sets the
 * goHomeAfterPayment preference and brings MainActivity forward with CLEAR_TOP.
 */
package com.privatro.datamall.page.transaction;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class GoHomeCallback implements OnSweetClickListener {
    private String startDate;
    private String endDate;
    private TransactionChangeInvoiceActivity activity;

    GoHomeCallback(TransactionChangeInvoiceActivity activity, String readableStartDate, String readableEndDate) {
        this.activity = activity;
        this.startDate = readableStartDate;
        this.endDate = readableEndDate;
    }

    @Override
    public final void onClick(SweetAlertDialog oDialog) {
        oDialog.dismiss();
        TransactionChangeInvoiceActivity.saveChangeDateMessage(activity, startDate, endDate);

        Intent goHome = new Intent(activity, MainActivity.class);
        goHome.putExtra("EXTRA_DIRECT_TO", "");
        goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // commit writes synchronously, so the flag is stored before MainActivity starts.
        activity.preferences.edit().putBoolean("goHomeAfterPayment", true).commit();
        activity.startActivity(goHome);
    }
}
