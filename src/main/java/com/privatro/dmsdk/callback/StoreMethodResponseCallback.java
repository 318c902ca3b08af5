/*
 * Retrofit callback that reports a stored-method settlement result to the PlanManager's
 * paymentCallback and then sets that field to null. A null body reports -1012, a failed
 * Content-MD5 check reports -1014 and a transport failure reports -1004. Any nonzero retCode is
 * mapped through IdentityHolder.identity. On retCode 0 it records the order and plan with
 * SessionManager, queries the selected plan and then balance usage, and reports 0. It saves no
 * balance and does not change the dirty flag.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.PlanObject;
import com.privatro.dmsdk.model.SettleTransactionStoreMethodResponseObject;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class StoreMethodResponseCallback implements Callback {
    private PlanManager paymentService;
    private PlanObject plan;
    private DateRangeRequest order;

    StoreMethodResponseCallback(PlanManager plansHomeFragment, DateRangeRequest subscriptionOrder, PlanObject planObject) {
        this.paymentService = plansHomeFragment;
        this.order = subscriptionOrder;
        this.plan = planObject;
    }

    @Override
    public final void success(Object data, Response response) {
        SettleTransactionStoreMethodResponseObject output = (SettleTransactionStoreMethodResponseObject)data;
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
                // The transaction is recorded before the plan and usage queries are issued.
                SessionManager.getInstance(); SessionManager.insertTransaction(this.order, this.plan);

                SessionManager.getInstance().querySelectedPlan(0, new StoreMethodStepListener(this));

                SessionManager.getInstance().queryBalanceUsage(new StoreMethodCompleteListener(this));

                // 0 is reported once both query calls have returned.
                paymentService.paymentCallback.onCode(0);
                synchronized (this) {
                    paymentService.paymentCallback = null;
                }
                return;
            }

            // A nonzero retCode such as 7 is passed through IdentityHolder.identity.
            paymentService.paymentCallback.onCode(IdentityHolder.identity(output.retCode));
            synchronized (this) {
                paymentService.paymentCallback = null;
            }
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, PlanManager.TAG, error.toString());
        paymentService.paymentCallback.onCode(-1004);
        synchronized (this) {
            paymentService.paymentCallback = null;
        }
    }
}
