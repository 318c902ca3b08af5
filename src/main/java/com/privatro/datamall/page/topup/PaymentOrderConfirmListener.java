package com.privatro.datamall.page.topup;

import com.privatro.dmsdk.callback.PaymentManager;
import com.privatro.dmsdk.callback.StoredCard;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

final class PaymentOrderConfirmListener implements k {
    private PaymentConfirmRunnable confirmTask;

    PaymentOrderConfirmListener(PaymentConfirmRunnable confirmTask) {
        this.confirmTask = confirmTask;
    }

    @Override
    public final void a(g sweetAlertDialog) {
        sweetAlertDialog.a();
        StoredCard card = new StoredCard();
        // The card id and type come from the first element of the stored-card pair at the tapped
        // position.
        card.cardId = confirmTask.outer.activity.storedCards.get(confirmTask.position).first.storedCardId;
        card.methodType = confirmTask.outer.activity.storedCards.get(confirmTask.position).first.cardType;
        // The returned code goes straight to handlePayResult, and payOrderListener is also passed
        // with the order.
        int returnCode = PaymentManager.getInstance().payOrderByStoredCard(confirmTask.outer.activity.order, card, confirmTask.outer.activity.payOrderListener);
        confirmTask.outer.activity.handlePayResult(returnCode);
    }
}
