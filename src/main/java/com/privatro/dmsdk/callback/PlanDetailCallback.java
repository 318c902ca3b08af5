/*
 * Handles the reply to a plan-detail request and reports to manager.planDetailCallback through
 * onCodeMessage, which takes a code and a text. A transport error gives -1004, a null body gives
 * -1012 and a failed verifyContentMd5 check gives -1014, each with a null text. A retCode of 0
 * stores the detail under the requested plan id and reports 0 with the reply's description. Every
 * branch then clears the field.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.ListPlanDetailResponseObject;
import com.privatro.dmsdk.provider.PlanRepository;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class PlanDetailCallback implements Callback {
    private PlanManager manager;
    /**
     * Only its planId is read, to choose which stored plan receives the detail.
     */
    private DateRangeRequest transaction;

    PlanDetailCallback(PlanManager planManager, DateRangeRequest dateRangeRequest) {
        this.manager = planManager;
        this.transaction = dateRangeRequest;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, PlanManager.TAG, retrofitError.toString());
        // Failure codes always come with a null text; only the 0 result carries a description.
        this.manager.planDetailCallback.onCodeMessage(-1004, null);
        synchronized (this) {
            this.manager.planDetailCallback = null;
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        ListPlanDetailResponseObject listPlanDetailResponseObject = (ListPlanDetailResponseObject) obj;
        if (listPlanDetailResponseObject == null) {
            ApiLog.log(false, PlanManager.TAG, "output == null");
            this.manager.planDetailCallback.onCodeMessage(-1012, null);
            synchronized (this) {
                this.manager.planDetailCallback = null;
            }
        } else if (android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, PlanManager.TAG, listPlanDetailResponseObject.toString());
            if (listPlanDetailResponseObject.retCode != 0) {
                // A non-zero retCode stores nothing and is reported through
                // IdentityHolder.identity.
                this.manager.planDetailCallback.onCodeMessage(IdentityHolder.identity(listPlanDetailResponseObject.retCode), null);
                synchronized (this) {
                    this.manager.planDetailCallback = null;
                }
                return;
            }
            // intValue() requires planId to be non-null. The detail is stored before 0 is
            // reported, so a listener can read it at once.
            PlanRepository.updatePlanDetail(AppLogic.context.getContentResolver(), this.transaction.planId.intValue(), listPlanDetailResponseObject);
            this.manager.planDetailCallback.onCodeMessage(0, listPlanDetailResponseObject.description);
            synchronized (this) {
                this.manager.planDetailCallback = null;
            }
        } else {
            ApiLog.log(false, PlanManager.TAG, "Wrong MD5!");
            this.manager.planDetailCallback.onCodeMessage(-1014, null);
            synchronized (this) {
                this.manager.planDetailCallback = null;
            }
        }
    }
}
