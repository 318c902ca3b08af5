/*
 * Receives the return code of a payment order placed from SelectPaymentMethodActivity, and also
 * serves as the confirm handler of its thank-you dialog. On success, the transaction version picks
 * what follows: 0 shows nothing, 1 shows a thank-you dialog leading to the user profile, and 2
 * shows one leading to the plan invoice. A failure code sends the user to TopupActivity aimed at
 * the plan list.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.browsing.PlanListActivity;
import com.privatro.datamall.page.userprofile.UserProfileFragment;
import com.privatro.dmsdk.callback.IntResultCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class PaymentOrderCallback implements IntResultCallback, OnSweetClickListener {
    final SelectPaymentMethodActivity activity;

    PaymentOrderCallback(SelectPaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCode(int returnCode) {
        String msg = activity.simpleClassName;
        StringBuilder sb = new StringBuilder();
        sb.append("payOrderListener returnCode:").append(returnCode);
        // Loading is dismissed before branching, so it ends whatever the return code.
        activity.dismissLoading();
        if (returnCode == 0) {
            // A version outside 0 to 2 matches no case and leaves the screen unchanged.
            switch (activity.transaction.version) {
                case 0:
                    break;
                case 1:
                    (new SweetAlertDialog(activity.context, 2))
                            .setTitleText(activity.thankYouMessage)
                            .setConfirmClickListener(this)
                            .show();
                    break;
                case 2:
                    (new SweetAlertDialog(activity.context, 2))
                            .setTitleText(activity.thankYouMessage)
                            .setConfirmClickListener(new PaymentInvoiceRedirectListener(this))
                            .show();
                    break;
            }
        } else {
            String msg2 = activity.simpleClassName;
            // EXTRA_DIRECT_TO carries the simple class name of PlanListActivity as the
            // destination. CLEAR_TOP removes any screens above an existing TopupActivity. This
            // activity is not finished on this path.
            Intent intent = new Intent(activity, TopupActivity.class);
            intent.putExtra("EXTRA_DIRECT_TO", PlanListActivity.class.getSimpleName());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // Cancels the dialog, returns to MainActivity aimed at UserProfileFragment, and finishes
        // this screen so that Back does not return to it.
        dialog.cancel();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("EXTRA_DIRECT_TO", UserProfileFragment.class.getSimpleName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
