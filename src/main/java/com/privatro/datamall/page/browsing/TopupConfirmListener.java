/*
 * After the pay dialog is confirmed, this either charges the order from the account balance or
 * opens TopupActivity when the balance cannot cover the plan.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;

import com.privatro.datamall.common.AppConfig;
import com.privatro.datamall.page.topup.TopupActivity;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.PlanManager;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class TopupConfirmListener implements OnSweetClickListener {
    private TopupClickListener clickListener = null;

    TopupConfirmListener(TopupClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        // The session balance is compared with plan.cost. A balance below the cost, e.g. 5 against
        // 8, opens the top-up screen, and a zero balance does so even for a plan costing 0. A
        // balance equal to or above a non-zero cost, e.g. 8 against 8, pays by balance.
        if (AuthController.getInstance().getSession().getBalance() == 0 ||
                AuthController.getInstance().getSession().getBalance() < clickListener.activity.plan.cost) {
            Intent intent = new Intent(clickListener.activity, TopupActivity.class);
            AppConfig transactionObj = new AppConfig();
            transactionObj.name = clickListener.activity.order.transactionId;
            transactionObj.description = clickListener.activity.getCurrency();
            transactionObj.rating = clickListener.activity.getAmount();
            transactionObj.version = 2;
            intent.putExtra("transactionObj", transactionObj);
            clickListener.activity.startActivity(intent);
        } else {
            // payByBalance returns a code at once, which handleError inspects; the activity's
            // payCallback is handed to the SDK along with the order.
            int result = PlanManager.getInstance().payByBalance(clickListener.activity.order, clickListener.activity.payCallback);
            clickListener.activity.handleError(result);
        }
    }
}
