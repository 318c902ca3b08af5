/*
 * Handles the reply to a direct payment for a plan and reports to manager.paymentCallback through
 * onCode, then sets that field to null. A transport error gives -1004, a null body gives -1012 and
 * a failed verifyContentMd5 check gives -1014. A retCode of 0 stores the transaction with its
 * plan, starts selected-plan and balance queries, saves the returned balance and reports 0. Any
 * other retCode stores nothing.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.PlanObject;
import com.privatro.dmsdk.model.SettleTransactionDirectResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SettleTransactionCallback implements Callback {
    private PlanManager manager;
    private PlanObject plan;
    /**
     * Holds the requested dates; with the plan, it is written by insertTransaction only after a 0
     * retCode.
     */
    private DateRangeRequest transaction;

    SettleTransactionCallback(PlanManager planManager, DateRangeRequest dateRangeRequest, PlanObject planObject) {
        this.manager = planManager;
        this.transaction = dateRangeRequest;
        this.plan = planObject;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, PlanManager.TAG, retrofitError.toString());
        // paymentCallback is dereferenced without a null check here and below, so it must be set
        // before the request completes.
        this.manager.paymentCallback.onCode(-1004);
        synchronized (this) {
            this.manager.paymentCallback = null;
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        SettleTransactionDirectResponseObject settleTransactionDirectResponseObject = (SettleTransactionDirectResponseObject) obj;
        if (settleTransactionDirectResponseObject == null) {
            ApiLog.log(false, PlanManager.TAG, "output == null");
            this.manager.paymentCallback.onCode(-1012);
            synchronized (this) {
                this.manager.paymentCallback = null;
            }
        } else if (android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, PlanManager.TAG, settleTransactionDirectResponseObject.toString());
            if (settleTransactionDirectResponseObject.retCode == 0) {
                SessionManager.getInstance();
                // The transaction is stored before the follow-up queries start.
                SessionManager.insertTransaction(this.transaction, this.plan);
                // Both follow-up listeners ignore their results, so 0 is reported without waiting
                // for either query.
                SessionManager.getInstance().querySelectedPlan(0, new SettleTransactionListener(this));
                SessionManager.getInstance().queryBalanceUsage(new SettleTransactionCompleteListener(this));
                // The returned balance is stored before the result is reported.
                SessionManager.getInstance().saveBalance(settleTransactionDirectResponseObject.balance);
                this.manager.paymentCallback.onCode(0);
                synchronized (this) {
                    this.manager.paymentCallback = null;
                }
                return;
            }
            // A non-zero retCode stores nothing and is reported through IdentityHolder.identity.
            this.manager.paymentCallback.onCode(IdentityHolder.identity(settleTransactionDirectResponseObject.retCode));
            synchronized (this) {
                this.manager.paymentCallback = null;
            }
        } else {
            ApiLog.log(false, PlanManager.TAG, "Wrong MD5!");
            this.manager.paymentCallback.onCode(-1014);
            synchronized (this) {
                this.manager.paymentCallback = null;
            }
        }
    }
}
