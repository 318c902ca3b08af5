/*
 * Last step of the plan fetch chain. Once the plans are saved, it logs the cost data, stores the
 * fetch timestamp and records the first cost entry's currency while the app is not yet
 * initialised. Then it tells the AppLogic fetcher that the request is finished.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.CostObject;
import com.privatro.dmsdk.model.ListPlanCostResponseObject;
import com.privatro.dmsdk.provider.OnPlansSavedListener;
import com.privatro.dmsdk.util.LogSplitter;

/**
 * Runs after savePlans has stored the plans. It records the fetch time and then finishes the
 * fetch.
 */
final class PlanCostFetchDataCallback implements OnPlansSavedListener {
    private PlanListCallback owner;

    /**
     * The cost response whose plans were saved. It is read again here for logging and for the
     * currency.
     */
    private ListPlanCostResponseObject planCost;

    PlanCostFetchDataCallback(PlanListCallback listCallback, ListPlanCostResponseObject planCost) {
        this.owner = listCallback;
        this.planCost = planCost;
    }

    @Override
    public final void onPlansSaved() {
        // The cost text is split into pieces of at most maxChunkLength before it is logged.
        LogSplitter.logInChunks(false, AppLogic.tag, planCost.appendPlanCost(), LogSplitter.maxChunkLength);
        long currentTimestamp = System.currentTimeMillis();
        // Written with apply(), so the write is asynchronous, unlike the commit() writes in
        // SessionManager.
        AppLogic.preferences.edit().putLong("timestamp-ListPlansRequest", currentTimestamp).apply();

        // The plan cost carries the user's configured currency; store it in the SDK.
        if (!AppLogic.preferences.getBoolean("PREF_APP_INIT", false) && planCost.planCost.size() > 0) {
            // Only the first cost entry is used. The size check keeps get(0) off an empty list.
            CostObject cost = planCost.planCost.get(0);
            // Skipped once PREF_APP_INIT is true, so later fetches do not overwrite the stored
            // fetch currency.
            SessionManager.getInstance().setDataFetchCurrency(AppLogic.context, cost.currencyCode);
            new StringBuilder("setDataFetchCurrency: ").append(cost.currencyCode);
        }

        // Fetch complete!
        owner.planCostOwner.fetcher.onRequestFinished();
    }
}
