/*
 * Receives the payment result for PlanInvoiceActivity and hides the loading view before handling
 * any code. Code 0 shows a non-cancelable success dialog whose confirm goes home through
 * GoHomeCallback; its cancel action leads to the tutorial through TutorialCallback, but the cancel
 * button is not shown. Any other code shows a non-cancelable error dialog with the mapped message.
 * Its confirm, handled here, either opens the plan list for this plan or closes the screen.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.datamall.data.Plan;
import com.privatro.dmsdk.callback.AckCodeCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class InvoiceResultCallback implements AckCodeCallback, OnSweetClickListener {

    final PlanInvoiceActivity activity;


    InvoiceResultCallback(PlanInvoiceActivity invoiceActivity) {
        activity = invoiceActivity;
    }


    @Override
    public final void onCode( int returnCode) {

        activity.dismissLoading();

        if (returnCode == 0) {
            PlanInvoiceActivity invoiceActivity = activity;
             SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(invoiceActivity, 2)
                    .setTitleText(invoiceActivity.getStringRes(R.string.invoice_purchase_successful))
                    .setCancelText(invoiceActivity.getStringRes(R.string.title_service_detail))
                    .setConfirmText(invoiceActivity.getStringRes(R.string.invoice_back_to_home))
                    .showCancelButton(false)
                    .setCancelClickListener(new TutorialCallback(invoiceActivity))
                    .setConfirmClickListener(new GoHomeCallback(invoiceActivity));
            // Not cancelable, so back-press and outside taps cannot dismiss it and the user must
            // press a button.
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        } else {
            ErrorMessages.getInstance();
            String strPaymentFail = ErrorMessages.getErrorMessage(activity, returnCode);
            activity.recordError(strPaymentFail);
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, 3);
            sweetAlertDialog.setTitleText(activity.getStringRes(R.string.general_error_title));
            sweetAlertDialog.setContentText(strPaymentFail);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.setConfirmText(activity.getStringRes(R.string.general_ok));
            sweetAlertDialog.setConfirmClickListener(this);
            sweetAlertDialog.show();
        }
    }


    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        // Plan types below CODE_100 (the listed types) reopen PlanListActivity for this plan; other types
        // just finish.
        if (activity.plan.planType < Plan.CODE_100) {
            Intent intent = new Intent(activity, PlanListActivity.class);
            intent.putExtra("EXTRA_DIRECT_TO", "");
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing PlanListActivity in the task is brought
            // forward, and every activity above it, including this one, is removed.
            intent.putExtra("planID", activity.plan.planId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }else {
            activity.finish();
        }
    }

}
