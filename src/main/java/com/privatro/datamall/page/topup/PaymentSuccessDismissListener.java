/*
 * Confirm button of the payment success dialog shown by PaymentSuccessRunnable. It first closes
 * the processing and result dialogs if they are showing. It then routes by transaction version: 1
 * goes to MainActivity aimed at UserProfileFragment, 0 goes to MainActivity with an empty target,
 * and 2 goes to PlanInvoiceActivity.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.browsing.PlanInvoiceActivity;
import com.privatro.datamall.page.userprofile.UserProfileFragment;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class PaymentSuccessDismissListener implements OnSweetClickListener {
    private PaymentSuccessRunnable runnable;

    PaymentSuccessDismissListener(PaymentSuccessRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        // Each dialog is null-checked and dismissed only while it is showing, because either one
        // may not have been created.
        if (runnable.webActivity.processingDialog != null && runnable.webActivity.processingDialog.isShowing()) {
            runnable.webActivity.processingDialog.dismiss();
        }
        if (runnable.webActivity.resultDialog != null && runnable.webActivity.resultDialog.isShowing()) {
            runnable.webActivity.resultDialog.dismiss();
        }

        sweetAlertDialog.dismiss();
        Intent intent;
        String directTo;
        // For versions 0 and 1 the web activity is not finished here; CLEAR_TOP removes it only if
        // an existing MainActivity sits below it in the task.
        if (runnable.webActivity.transaction.version == 1) {
            intent = new Intent(runnable.webActivity, MainActivity.class);
            directTo = UserProfileFragment.class.getSimpleName();
        } else if (runnable.webActivity.transaction.version == 0) {
            intent = new Intent(runnable.webActivity, MainActivity.class);
            directTo = "";
        } else if (runnable.webActivity.transaction.version == 2) {
            // Only this branch finishes the web activity after starting the next screen.
            intent = new Intent(runnable.webActivity, PlanInvoiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            runnable.webActivity.startActivity(intent);
            runnable.webActivity.finish();
            return;
        } else {
            // Any other version just closes the dialogs and stays on this screen.
            return;
        }
        intent.putExtra("EXTRA_DIRECT_TO", directTo);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        runnable.webActivity.startActivity(intent);
    }

}
