/*
 * Handles the plan-list reply and starts the plan sync that PlanCostCallback continues. A null
 * body gives -1012 and a failed verifyContentMd5 check gives -1014, both reported to the manager's
 * syncPlansCallback through onError. A transport error gives -1004. A verified reply records the
 * list timestamp. Unless the plan list is empty, it then requests plan costs, passing the stored
 * plan_latest_timestamp and a copy of the list for PlanCostCallback to save.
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

final class PlansCallback implements Callback {
    /**
     * Package-visible so that PlanCostCallback can report through the same manager.
     */
    final PlanManager manager;

    PlansCallback(PlanManager planManager) {
        this.manager = planManager;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, PlanManager.TAG, retrofitError.toString());
        this.manager.syncPlansCallback.onError(-1004);
        synchronized (this) {
            this.manager.syncPlansCallback = null;
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        ListPlansResponseObject listPlansResponseObject = (ListPlansResponseObject) obj;
        if (listPlansResponseObject == null) {
            ApiLog.log(false, PlanManager.TAG, "output == null");
            this.manager.syncPlansCallback.onError(-1012);
            synchronized (this) {
                this.manager.syncPlansCallback = null;
            }
            return;
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, PlanManager.TAG, "Wrong MD5!");
            this.manager.syncPlansCallback.onError(-1014);
            synchronized (this) {
                this.manager.syncPlansCallback = null;
            }
            return;
        }
        ApiLog.log(false, PlanManager.TAG, listPlansResponseObject.toString());
        // This time is taken before the list timestamp is written, and it is used only for the
        // cost timestamp on the empty-list path.
        long currentTimeMillis = System.currentTimeMillis();
        ListPlansResponseObject copy = listPlansResponseObject.copy();
        SharedPreferences sharedPreferences = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong("timestamp-ListPlansRequest", System.currentTimeMillis()).commit();
        // Only a non-null, empty list skips the cost request. A list of 3 plans or a null list
        // both go on to fetch costs, while 0 plans end here.
        if (copy.plans == null || copy.plans.size() != 0) {
            // If plan_latest_timestamp was never stored, the request is sent with 0.
            ListPlanCostRequestObject listPlanCostRequestObject = new ListPlanCostRequestObject(AuthController.getInstance().getSession(), sharedPreferences.getLong("plan_latest_timestamp", 0L));
            ApiLog.log(true, PlanManager.TAG, listPlanCostRequestObject.toString());
            // syncPlansCallback is not cleared on this path; the cost stage reports later.
            PlanServiceHolder.getPlanService().ListPlanCost(listPlanCostRequestObject, new PlanCostCallback(this, copy));
            return;
        }
        sharedPreferences.edit().putLong("timestamp-ListPlanCostRequest", currentTimeMillis).commit();
        // Code 1 marks an empty plan list. It also goes through onError, and no plans are saved.
        this.manager.syncPlansCallback.onError(1);
        synchronized (this) {
            this.manager.syncPlansCallback = null;
        }
    }
}
