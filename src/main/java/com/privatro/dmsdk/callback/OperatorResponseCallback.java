/*
 * Retrofit callback that reports an operator settlement result to the PlanManager's
 * paymentCallback and then sets that field to null. A null body reports -1012, a failed
 * Content-MD5 check reports -1014 and a transport failure reports -1004. Any nonzero retCode is
 * mapped through IdentityHolder.identity. On retCode 0 it records the order and plan with
 * SessionManager, queries the selected plan and then balance usage, and reports 0. Unlike the
 * balance path, it saves no balance and leaves the dirty flag alone.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.PlanObject;
import com.privatro.dmsdk.model.SettleTransactionOperatorResponseObject;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class OperatorResponseCallback implements Callback {
    private PlanManager paymentService;
    private PlanObject plan;
    private DateRangeRequest order;

    OperatorResponseCallback(PlanManager plansHomeFragment, DateRangeRequest subscriptionOrder, PlanObject planObject) {
        this.paymentService = plansHomeFragment;
        this.order = subscriptionOrder;
        this.plan = planObject;
    }

    public final void success(Object data, Response response) {
        SettleTransactionOperatorResponseObject output = (SettleTransactionOperatorResponseObject)data;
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


                // The plan is queried before balance usage here, which is the reverse of the order
                // used after a balance settlement.
                SessionManager.getInstance().querySelectedPlan(0, new OperatorStepListener(this));

                SessionManager.getInstance().queryBalanceUsage(new OperatorCompleteListener(this));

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

    public final void failure(RetrofitError error) {
        ApiLog.log(false, PlanManager.TAG, error.toString());
        paymentService.paymentCallback.onCode(-1004);
        synchronized (this) {
            paymentService.paymentCallback = null;
        }
    }
}
