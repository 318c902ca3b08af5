/*
 * Retrofit callback for a cancel-plan request that reports to the owning PlanManager's
 * refundCallback. A failed call, an empty body, a bad MD5 check or a nonzero retCode report a code
 * and clear the callback. A successful cancel updates the stored plan status, refreshes balance
 * data, and leaves the final status to RefreshFailureCallback after a selected-plan query.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.CancelSelectedPlanResponseObject;
import com.privatro.dmsdk.provider.TransactionDataStore;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CancelPlanCallback implements Callback {

    /**
     * Read by RefreshFailureCallback through parent.owner to finish the flow.
     */
    final PlanManager owner;
    /**
     * Plan whose status is updated locally once the server confirms the cancel.
     */
    private DateRangeRequest selectedPlan;

    CancelPlanCallback(PlanManager owner, DateRangeRequest selectedPlan)
    {
        this.owner = owner;
        this.selectedPlan = selectedPlan;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        // -1004 reports a failed Retrofit call.
        ApiLog.log(false, PlanManager.TAG, retrofitError.toString());
        owner.refundCallback.onStatus(-1004);
        synchronized(this)
        {
            owner.refundCallback = null;
        }
    }

    @Override
    public final void success(Object o, Response response) {
        CancelSelectedPlanResponseObject output = (CancelSelectedPlanResponseObject) o;
        // -1012 for a missing body; it returns without reporting when refundCallback is already
        // null.
        if (output == null) {
            ApiLog.log(false, PlanManager.TAG, "output == null");
            if (owner.refundCallback == null) return;
            owner.refundCallback.onStatus(-1012);
            synchronized(this)
            {
                owner.refundCallback = null;
            }
            return;
        }
        // verifyContentMd5 decides whether the body is used; false gives -1014.
        if (android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, PlanManager.TAG, output.toString());
            if (output.retCode == 0) {
                TransactionDataStore.updatePlanStatus(AppLogic.context.getContentResolver(), selectedPlan);
                // A balance of -1 is not saved; a selected-plan query runs instead and its result
                // is ignored.
                if (output.balance != -1) {
                    SessionManager.getInstance().saveBalance(output.balance);
                    SessionManager.getInstance().setDirtyBalance(false);
                } else {
                    SessionManager.getInstance().querySelectedPlan(0, new IgnoreProgressCallback(this));
                }
                // The status is not reported here: the second selected-plan query's
                // RefreshFailureCallback reports 0 or -1001 and clears refundCallback.
                SessionManager.getInstance().queryBalanceUsage(0, new IgnoreResultCallback(this));
                SessionManager.getInstance().querySelectedPlan(0, new RefreshFailureCallback(this));
            } else {
                owner.refundCallback.onStatus(IdentityHolder.identity(output.retCode));
                synchronized(this)
                {
                    owner.refundCallback = null;
                }
            }
        } else {
            ApiLog.log(false, PlanManager.TAG, "Wrong MD5!");
            if (owner.refundCallback == null) return;
            owner.refundCallback.onStatus(-1014);
            synchronized(this)
            {
                owner.refundCallback = null;
            }
        }
    }
}
