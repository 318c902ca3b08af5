/*
 * Runs once SessionManager.savePlans has stored a synced plan list and its costs. It records the
 * list timestamp in the TRAVELERFREE preferences. If PREF_APP_INIT is false and at least one cost
 * exists, it sets the data-fetch currency from the first cost entry. It then reports 0 to the
 * manager's syncPlansCallback and clears that field.
 */
package com.privatro.dmsdk.callback;

import android.content.Context;
import android.content.SharedPreferences;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.CostObject;
import com.privatro.dmsdk.model.ListPlanCostResponseObject;
import com.privatro.dmsdk.provider.OnPlansSavedListener;

final class PlanCostDataCallback implements OnPlansSavedListener {
    private PlanCostCallback parent;
    private ListPlanCostResponseObject planCost;

    PlanCostDataCallback(PlanCostCallback planCostCallback, ListPlanCostResponseObject listPlanCostResponseObject) {
        this.parent = planCostCallback;
        this.planCost = listPlanCostResponseObject;
    }

    @Override
    public final void onPlansSaved() {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = AppLogic.context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        // commit writes synchronously, so the timestamp is stored before the result is reported.
        sharedPreferences.edit().putLong("timestamp-ListPlansRequest", currentTimeMillis).commit();
        // The size check keeps get(0) from running on an empty cost list. With PREF_APP_INIT true,
        // the currency is left untouched.
        if (!sharedPreferences.getBoolean("PREF_APP_INIT", false) && this.planCost.planCost.size() > 0) {
            CostObject costObject = this.planCost.planCost.get(0);
            SessionManager.getInstance();
            SessionManager.setDataFetchCurrency(AppLogic.context, costObject.currencyCode);
            String str = PlanManager.TAG;
            new StringBuilder("setDataFetchCurrency: ").append(costObject.currencyCode);
        }
        // On this path onError carries the success code 0, not an error.
        this.parent.parent.manager.syncPlansCallback.onError(0);
        synchronized (this) {
            this.parent.parent.manager.syncPlansCallback = null;
        }
    }
}
