/*
 * Retrofit callback that reports a settlement result to the PlanManager's paymentCallback and then
 * sets that field to null. A null body reports -1012, a failed Content-MD5 check reports -1014 and
 * a transport failure reports -1004. Any nonzero retCode is passed through
 * IdentityHolder.identity. On retCode 0 it records the order and plan with SessionManager and
 * stores the returned balance, or queries the selected plan when the balance is -1.0f. It then
 * queries balance usage and the selected plan before it reports 0.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.PlanObject;
import com.privatro.dmsdk.model.SettleTransactionBalanceResponseObject;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class BalanceResponseCallback implements Callback {
    private PlanManager paymentService;
    private PlanObject plan;
    private DateRangeRequest order;

    BalanceResponseCallback(PlanManager plansHomeFragment, DateRangeRequest subscriptionOrder, PlanObject planObject) {
        this.paymentService = plansHomeFragment;
        this.order = subscriptionOrder;
        this.plan = planObject;
    }

    public final void success(Object data, Response response) {
        SettleTransactionBalanceResponseObject output = (SettleTransactionBalanceResponseObject)data;
        if (output == null) {
            ApiLog.log(false, PlanManager.TAG, "output == null");
            // paymentCallback is called without a null check, so it must be set before this
            // response arrives.
            paymentService.paymentCallback.onCode(-1012);
            synchronized (this) {
                paymentService.paymentCallback = null;
            }
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, PlanManager.TAG, "Wrong MD5!");
            paymentService.paymentCallback.onCode(-1014);
            synchronized (this) {
                paymentService.paymentCallback = null;
            }
        } else {
            ApiLog.log(false, PlanManager.TAG, output.toString());
            if (output.retCode == 0) {
                SessionManager.getInstance(); SessionManager.insertTransaction(this.order, this.plan);

                // A balance of exactly -1.0f skips both the save and the dirty-flag reset. The
                // selected plan is queried instead, for example with balance -1.0 rather than
                // 12.5.
                if (output.balance != -1.0f) {
                    SessionManager.getInstance(); SessionManager.saveBalance(output.balance);
                    SessionManager.getInstance().setDirtyBalance(false);
                } else {
                    SessionManager.getInstance().querySelectedPlan(0, new BalanceTopupListener(this));
                }

                SessionManager sessionManager = SessionManager.getInstance();
                // This path queries usage before the plan, which is the reverse of the operator
                // and stored-method paths.
                sessionManager.queryBalanceUsage(new BalanceCompleteListener(this));

                sessionManager = SessionManager.getInstance();
                sessionManager.querySelectedPlan(0, new BalanceRefreshListener(this));

                // 0 is reported after the record, balance and both query calls have returned.
                paymentService.paymentCallback.onCode(0);
                synchronized (this) {
                    paymentService.paymentCallback = null;
                }
                return;
            }

            // A nonzero retCode such as 7 is mapped through IdentityHolder.identity before the
            // caller sees it.
            paymentService.paymentCallback.onCode(IdentityHolder.identity(output.retCode));
            synchronized (this) {
                paymentService.paymentCallback = null;
            }
        }
    }

    public final void failure(RetrofitError error) {
        ApiLog.log(false, PlanManager.TAG, error.toString());
        paymentService.paymentCallback.onCode(-1004);
        synchronized (this) {
            paymentService.paymentCallback = null;
        }
    }
}
