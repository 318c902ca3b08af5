/*
 * Runs once savePlans has stored a refreshed plan list. It records the list timestamp in the
 * TRAVELERFREE preferences and, when PREF_APP_INIT is false and a cost exists, sets the data-fetch
 * currency from the first cost entry. It then reports 0 to the manager's listPlansCallback and
 * clears that field.
 */
package com.privatro.dmsdk.callback;

import android.content.Context;
import android.content.SharedPreferences;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.CostObject;
import com.privatro.dmsdk.model.ListPlanCostResponseObject;
import com.privatro.dmsdk.provider.OnPlansSavedListener;

final class PlanCostRefreshDataCallback implements OnPlansSavedListener {
    private PlanCostRefreshCallback parent;
    private ListPlanCostResponseObject planCost;

    PlanCostRefreshDataCallback(PlanCostRefreshCallback planCostRefreshCallback, ListPlanCostResponseObject listPlanCostResponseObject) {
        this.parent = planCostRefreshCallback;
        this.planCost = listPlanCostResponseObject;
    }

    @Override
    public final void onPlansSaved() {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong("timestamp-ListPlansRequest", currentTimeMillis).commit();
        // The size check keeps get(0) from running on an empty cost list.
        if (!sharedPreferences.getBoolean("PREF_APP_INIT", false) && this.planCost.planCost.size() > 0) {
            CostObject costObject = this.planCost.planCost.get(0);
            SessionManager.getInstance();
            SessionManager.setDataFetchCurrency(AppLogic.context, costObject.currencyCode);
            String str = PlanManager.TAG;
            new StringBuilder("setDataFetchCurrency: ").append(costObject.currencyCode);
        }
        // onFailure is also the success channel: 0 here means the refresh completed.
        this.parent.parent.manager.listPlansCallback.onFailure(0);
        synchronized (this) {
            this.parent.parent.manager.listPlansCallback = null;
        }
    }
}
