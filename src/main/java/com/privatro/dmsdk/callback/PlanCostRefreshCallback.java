/*
 * Handles the plan-cost reply in the refresh flow that PlansRefreshCallback starts, and reports to
 * the manager's listPlansCallback through onFailure. A null body gives -1012, a failed
 * verifyContentMd5 check gives -1014 and a transport error gives -1004. A verified reply first
 * deletes all stored plans, then records the timestamp and sets the currency, then calls
 * savePlans. PlanCostRefreshDataCallback repeats the timestamp and currency step after saving and
 * reports the final result.
 */
package com.privatro.dmsdk.callback;

import android.content.Context;
import android.content.SharedPreferences;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.CostObject;
import com.privatro.dmsdk.model.ListPlanCostResponseObject;
import com.privatro.dmsdk.model.ListPlansResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class PlanCostRefreshCallback implements Callback {
    /**
     * The parent gives access to its manager and the shared listPlansCallback field.
     */
    final PlansRefreshCallback parent;
    private ListPlansResponseObject plans;

    PlanCostRefreshCallback(PlansRefreshCallback plansRefreshCallback, ListPlansResponseObject listPlansResponseObject) {
        this.parent = plansRefreshCallback;
        this.plans = listPlansResponseObject;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, PlanManager.TAG, retrofitError.toString());
        this.parent.manager.listPlansCallback.onFailure(-1004);
        synchronized (this) {
            this.parent.manager.listPlansCallback = null;
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        ListPlanCostResponseObject listPlanCostResponseObject = (ListPlanCostResponseObject) obj;
        if (listPlanCostResponseObject == null) {
            ApiLog.log(false, PlanManager.TAG, "output == null");
            this.parent.manager.listPlansCallback.onFailure(-1012);
            synchronized (this) {
                this.parent.manager.listPlansCallback = null;
            }
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, PlanManager.TAG, "Wrong MD5!");
            this.parent.manager.listPlansCallback.onFailure(-1014);
            synchronized (this) {
                this.parent.manager.listPlansCallback = null;
            }
        } else {
            SessionManager.getInstance();
            // All plans are deleted before saving, so the saved set replaces the stored one rather
            // than merging with it.
            SessionManager.deleteAllPlans();
            ApiLog.log(false, PlanManager.TAG, listPlanCostResponseObject.toString());
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences sharedPreferences = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
            sharedPreferences.edit().putLong("timestamp-ListPlansRequest", currentTimeMillis).commit();
            // The currency is set only when PREF_APP_INIT is false and the cost list is non-empty,
            // so get(0) never runs on an empty list.
            if (!sharedPreferences.getBoolean("PREF_APP_INIT", false) && listPlanCostResponseObject.planCost.size() > 0) {
                CostObject costObject = listPlanCostResponseObject.planCost.get(0);
                SessionManager.getInstance();
                SessionManager.setDataFetchCurrency(AppLogic.context, costObject.currencyCode);
                String str = PlanManager.TAG;
                new StringBuilder("setDataFetchCurrency: ").append(costObject.currencyCode);
            }
            // listPlansCallback is not reported or cleared here; that happens when saving
            // finishes.
            SessionManager.getInstance().savePlans(this.plans, listPlanCostResponseObject, new PlanCostRefreshDataCallback(this, listPlanCostResponseObject));
        }
    }
}
