/*
 * Handles the reply to a request that changes a completed transaction's dates. It reports one code
 * to manager.changeDateCallback through onResult, then sets that field to null. A transport error
 * gives -1004, a null body gives -1012 and a failed verifyContentMd5 check gives -1014. A retCode
 * of 0 writes the new effective time from the stored DateRangeRequest, starts a fresh
 * selected-plan query and reports 0.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.ModifyCompletedTransactionResponseObject;
import com.privatro.dmsdk.provider.TransactionDataStore;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ModifyTransactionCallback implements Callback {
    private PlanManager manager;
    /**
     * Holds the dates that were sent; they are written to the store only after the server returns
     * 0.
     */
    private DateRangeRequest transaction;

    ModifyTransactionCallback(PlanManager planManager, DateRangeRequest dateRangeRequest) {
        this.manager = planManager;
        this.transaction = dateRangeRequest;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, PlanManager.TAG, retrofitError.toString());
        // changeDateCallback is dereferenced without a null check here and in every branch below,
        // so the field must be set before the request completes.
        this.manager.changeDateCallback.onResult(-1004);
        synchronized (this) {
            this.manager.changeDateCallback = null;
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        ModifyCompletedTransactionResponseObject modifyCompletedTransactionResponseObject = (ModifyCompletedTransactionResponseObject) obj;
        if (modifyCompletedTransactionResponseObject == null) {
            ApiLog.log(false, PlanManager.TAG, "output == null");
            this.manager.changeDateCallback.onResult(-1012);
            synchronized (this) {
                this.manager.changeDateCallback = null;
            }
        } else if (android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, PlanManager.TAG, modifyCompletedTransactionResponseObject.toString());
            if (modifyCompletedTransactionResponseObject.retCode != 0) {
                this.manager.changeDateCallback.onResult(IdentityHolder.identity(modifyCompletedTransactionResponseObject.retCode));
                synchronized (this) {
                    this.manager.changeDateCallback = null;
                }
                return;
            }
            // The local store is updated before the result is reported, so a listener that reads
            // it after 0 sees the new time.
            TransactionDataStore.updatePlanEffectiveTime(AppLogic.context.getContentResolver(), this.transaction);
            // The query's listener ignores its result, so 0 is reported without waiting for this
            // query to finish.
            SessionManager.getInstance().querySelectedPlan(0, new ModifyTransactionListener(this));
            this.manager.changeDateCallback.onResult(0);
            synchronized (this) {
                this.manager.changeDateCallback = null;
            }
        } else {
            ApiLog.log(false, PlanManager.TAG, "Wrong MD5!");
            this.manager.changeDateCallback.onResult(-1014);
            synchronized (this) {
                this.manager.changeDateCallback = null;
            }
        }
    }
}
