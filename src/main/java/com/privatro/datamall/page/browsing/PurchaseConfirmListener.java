/*
 * Closes the confirmation dialog and pays the activity's order with a stored method. It copies the
 * card id and type from the app's StoredCard into the SDK's StoredCard, calls payByStoreMethod,
 * and passes the returned code to handleError.
 */
package com.privatro.datamall.page.browsing;

import com.privatro.dmsdk.callback.PlanManager;
import com.privatro.dmsdk.callback.StoredCard;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class PurchaseConfirmListener implements OnSweetClickListener {
    private PurchaseClickListener clickListener = null;

    PurchaseConfirmListener(PurchaseClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        StoredCard card = new StoredCard();
        card.cardId = clickListener.plan.storedCardId;
        card.methodType = clickListener.plan.cardType;
        int result = PlanManager.getInstance().payByStoreMethod(clickListener.activity.order, card, clickListener.activity.payCallback);
        clickListener.activity.handleError(result);
    }
}
