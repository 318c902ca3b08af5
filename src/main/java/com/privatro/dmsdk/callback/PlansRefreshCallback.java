/*
 * Handles the plan-list reply for a full refresh and reports to the manager's listPlansCallback
 * through onFailure. A null body gives -1012, a failed verifyContentMd5 check gives -1014 and a
 * transport error gives -1004. A verified reply records the list timestamp and, unless the plan
 * list is empty, requests all plan costs. PlanCostRefreshCallback then replaces the stored plans
 * and reports the result.
 */
package com.privatro.dmsdk.callback;

import android.content.Context;
import android.content.SharedPreferences;

import com.privatro.dmsdk.model.ListPlanCostRequestObject;
import com.privatro.dmsdk.model.ListPlansResponseObject;
import com.privatro.dmsdk.network.PlanServiceHolder;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class PlansRefreshCallback implements Callback {
    /**
     * Package-visible so that PlanCostRefreshCallback can report through the same manager.
     */
    final PlanManager manager;

    PlansRefreshCallback(PlanManager planManager) {
        this.manager = planManager;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, PlanManager.TAG, retrofitError.toString());
        this.manager.listPlansCallback.onFailure(-1004);
        synchronized (this) {
            this.manager.listPlansCallback = null;
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        ListPlansResponseObject listPlansResponseObject = (ListPlansResponseObject) obj;
        if (listPlansResponseObject == null) {
            ApiLog.log(false, PlanManager.TAG, "output == null");
            this.manager.listPlansCallback.onFailure(-1012);
            synchronized (this) {
                this.manager.listPlansCallback = null;
            }
            return;
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, PlanManager.TAG, "Wrong MD5!");
            this.manager.listPlansCallback.onFailure(-1014);
            synchronized (this) {
                this.manager.listPlansCallback = null;
            }
            return;
        }
        ApiLog.log(false, PlanManager.TAG, listPlansResponseObject.toString());
        long currentTimeMillis = System.currentTimeMillis();
        ListPlansResponseObject copy = listPlansResponseObject.copy();
        SharedPreferences sharedPreferences = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong("timestamp-ListPlansRequest", System.currentTimeMillis()).commit();
        // Only a non-null, empty list skips the cost request. A null list or a non-empty list both
        // continue.
        if (copy.plans == null || copy.plans.size() != 0) {
            // A timestamp of 0 is passed instead of the stored plan_latest_timestamp, unlike the
            // sync path in PlansCallback.
            ListPlanCostRequestObject listPlanCostRequestObject = new ListPlanCostRequestObject(AuthController.getInstance().getSession(), 0L);
            ApiLog.log(true, PlanManager.TAG, listPlanCostRequestObject.toString());
            // listPlansCallback stays set on this path; the cost stage reports later.
            PlanServiceHolder.getPlanService().ListPlanCost(listPlanCostRequestObject, new PlanCostRefreshCallback(this, copy));
            return;
        }
        sharedPreferences.edit().putLong("timestamp-ListPlanCostRequest", currentTimeMillis).commit();
        // An empty plan list is reported as 1, and the stored plans are left untouched.
        this.manager.listPlansCallback.onFailure(1);
        synchronized (this) {
            this.manager.listPlansCallback = null;
        }
    }
}
