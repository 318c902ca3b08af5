/*
 * Confirm button of the stored-card payment dialog. It builds a StoredCard from the entry at the
 * tapped position and places the order through PaymentManager; the activity's balanceCallback
 * receives the later result.
 */
package com.privatro.datamall.page.topup;

import com.privatro.dmsdk.callback.PaymentManager;
import com.privatro.dmsdk.callback.StoredCard;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class PaymentOrderConfirmListener implements OnSweetClickListener {
    private PaymentConfirmRunnable confirmTask;

    PaymentOrderConfirmListener(PaymentConfirmRunnable confirmTask) {
        this.confirmTask = confirmTask;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        StoredCard card = new StoredCard();
        // The card id and the method type both come from the first element of the pair at that
        // position, so userTopupList must be non-null and must hold that index.
        card.cardId = confirmTask.outer.activity.userTopupList.get(confirmTask.position).first.storedCardId;
        card.methodType = confirmTask.outer.activity.userTopupList.get(confirmTask.position).first.cardType;
        int returnCode = PaymentManager.getInstance().payOrderByStoredCard(confirmTask.outer.activity.balanceRequest, card, confirmTask.outer.activity.balanceCallback);
        // The immediate return code of the request goes to handleError, separately from the later
        // callback.
        confirmTask.outer.activity.handleError(returnCode);
    }
}
