/*
 * Handles confirm on the purchase-successful dialog: it closes the dialog and returns to
 * MainActivity with an empty EXTRA_DIRECT_TO, clearing activities above it.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class GoHomeCallback implements OnSweetClickListener {

    private PlanInvoiceActivity activity;


    GoHomeCallback(PlanInvoiceActivity invoiceActivity) {
        activity = invoiceActivity;
    }


    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("EXTRA_DIRECT_TO", "");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // commit writes synchronously, so goHomeAfterPayment is stored before MainActivity starts.
        activity.prefs.edit().putBoolean("goHomeAfterPayment", true).commit();
        activity.startActivity(intent);
    }

}
