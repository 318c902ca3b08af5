/*
 * Handles the plan-cost reply, the second stage of the sync that PlansCallback starts. Errors are
 * reported to the manager's syncPlansCallback through onError, and the field is then cleared. A
 * verified reply is passed, together with the plan list from the first stage, to
 * SessionManager.savePlans. Reporting is left to PlanCostDataCallback, which runs when saving
 * completes.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.ListPlanCostResponseObject;
import com.privatro.dmsdk.model.ListPlansResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class PlanCostCallback implements Callback {
    /**
     * The parent is used only to reach its manager and the shared syncPlansCallback field.
     */
    final PlansCallback parent;
    private ListPlansResponseObject plans;

    PlanCostCallback(PlansCallback plansCallback, ListPlansResponseObject listPlansResponseObject) {
        this.parent = plansCallback;
        this.plans = listPlansResponseObject;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, PlanManager.TAG, retrofitError.toString());
        this.parent.manager.syncPlansCallback.onError(-1004);
        synchronized (this) {
            this.parent.manager.syncPlansCallback = null;
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        ListPlanCostResponseObject listPlanCostResponseObject = (ListPlanCostResponseObject) obj;
        if (listPlanCostResponseObject == null) {
            ApiLog.log(false, PlanManager.TAG, "output == null");
            this.parent.manager.syncPlansCallback.onError(-1012);
            synchronized (this) {
                this.parent.manager.syncPlansCallback = null;
            }
        } else if (android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, PlanManager.TAG, listPlanCostResponseObject.toString());
            // Nothing is reported on this path: syncPlansCallback stays set until
            // PlanCostDataCallback reports after the save.
            SessionManager.getInstance().savePlans(this.plans, listPlanCostResponseObject, new PlanCostDataCallback(this, listPlanCostResponseObject));
        } else {
            ApiLog.log(false, PlanManager.TAG, "Wrong MD5!");
            this.parent.manager.syncPlansCallback.onError(-1014);
            synchronized (this) {
                this.parent.manager.syncPlansCallback = null;
            }
        }
    }
}
