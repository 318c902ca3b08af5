/*
 * Runs after a tap on the payment list of SelectPaymentMethodActivity, with the tapped position. A
 * position inside the stored-card list opens a confirmation dialog. Its confirm and cancel
 * buttons, PaymentOrderConfirmListener and PaymentConfirmCancelListener, read this runnable's
 * outer and position fields. The position just past that list instead starts OtherPaymentActivity
 * and hands it the plan name and the transaction.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import com.privatro.dmsdk.callback.AuthController;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class PaymentConfirmRunnable implements Runnable {
    final SelectPaymentItemClickListener outer;
    final int position;

    PaymentConfirmRunnable(SelectPaymentItemClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void run() {
        // The position after the last stored card opens the other payment methods
        if (outer.activity.userTopupList == null || position != outer.activity.userTopupList.size()) {
            // Fills the pay-description template with the channel name at this position and with
            // the transaction rating formatted using the profile currency prefix.
            String confirmMessage = String.format(outer.activity.getResources().getString(R.string.title_pay_description)
                    , outer.activity.channelNames.get(position)
                    , CommonUtils.formatWithPrefix(AuthController.getInstance().getProfileData().currency, outer.activity.transaction.rating));
            new SweetAlertDialog(outer.activity, 0)
                    .setTitleText(outer.activity.getResources().getString(R.string.title_pay))
                    .setContentText(confirmMessage)
                    .setConfirmText(outer.activity.getResources().getString(R.string.title_confirm))
                    .setCancelText(outer.activity.getResources().getString(R.string.title_cancel))
                    .showCancelButton(true)
                    .setConfirmClickListener(new PaymentOrderConfirmListener(this))
                    .setCancelClickListener(new PaymentConfirmCancelListener(this))
                    .show();
            return;
        }

        Intent intent = new Intent(outer.activity, OtherPaymentActivity.class);
        // Before the hand-off, the shared transaction gets the balance request name and the
        // profile currency, and the next screen receives them in the transactionObj extra.
        outer.activity.transaction.name = outer.activity.balanceRequest.name;
        outer.activity.transaction.description = AuthController.getInstance().getProfileData().currency;
        intent.putExtra("planName", outer.activity.planName);
        intent.putExtra("transactionObj", outer.activity.transaction);
        outer.activity.startActivity(intent);
    }
}
