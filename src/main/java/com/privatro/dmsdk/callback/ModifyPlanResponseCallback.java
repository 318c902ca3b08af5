/*
 * Retrofit callback that reports the result of a plan change to the PlanManager's
 * reviseOrderCallback and then sets that field to null. Every error is reported with a null order:
 * -1012 for a null body, -1014 when the Content-MD5 check fails, -1004 on a transport failure, or
 * the retCode mapped through IdentityHolder.identity. On retCode 0 it clones the stored order and
 * copies the response currency and billed amount into the clone. It then reports 0 together with
 * that clone.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.ModifySelectPlanResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ModifyPlanResponseCallback implements Callback {
    private PlanManager paymentService;
    private DateRangeRequest order;

    ModifyPlanResponseCallback(PlanManager orderManagementFragment, DateRangeRequest subscriptionOrder) {
        this.paymentService = orderManagementFragment;
        this.order = subscriptionOrder;
    }

    public final void success(Object data, Response response) {
        // This local variable shadows the order field and holds the clone that is sent to the
        // caller.
        DateRangeRequest order = null;
        ModifySelectPlanResponseObject output = (ModifySelectPlanResponseObject)data;
        if (output == null) {
            ApiLog.log(false, PlanManager.TAG, "output == null");
            // reviseOrderCallback is used without a null check, so it must be set before this
            // response arrives.
            paymentService.reviseOrderCallback.onResultOrder(-1012, null);
            synchronized (this) {
                paymentService.reviseOrderCallback = null;
            }
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, PlanManager.TAG, "Wrong MD5!");
            paymentService.reviseOrderCallback.onResultOrder(-1014, null);
            synchronized (this) {
                paymentService.reviseOrderCallback = null;
            }
        } else {
            ApiLog.log(false, PlanManager.TAG, output.toString());
            if (output.retCode == 0) {
                try {
                    // The response values are written into the object that clone returns, not into
                    // this.order directly.
                    order = (DateRangeRequest)this.order.clone();
                }
                catch (CloneNotSupportedException e) {
                    // no biggie
                }

                order.currency = output.currency;
                order.billedAmount = output.billedAmount;

                // Only this success path passes a non-null order to the caller.
                paymentService.reviseOrderCallback.onResultOrder(0, order);

                synchronized (this) {
                    paymentService.reviseOrderCallback = null;
                }
                return;
            }

            // A nonzero retCode such as 7 is passed through IdentityHolder.identity and reported
            // with a null order.
            paymentService.reviseOrderCallback.onResultOrder(IdentityHolder.identity(output.retCode), null);
            synchronized (this) {
                paymentService.reviseOrderCallback = null;
            }
        }
    }

    public final void failure(RetrofitError error) {
        ApiLog.log(false, PlanManager.TAG, error.toString());
        paymentService.reviseOrderCallback.onResultOrder(-1004, null);
        synchronized (this) {
            paymentService.reviseOrderCallback = null;
        }
    }
}
