/*
 * First step of the plan fetch. It handles the list-plans reply and either finishes the AppLogic
 * fetcher at once, or sends the plan cost request with a PlanListCallback that carries the chain
 * on. A failure, a null list, a failed content check or an empty list each end with
 * onRequestFinished here. On the cost path that call is left to the later callbacks, ending in
 * PlanCostFetchDataCallback. The list-plans timestamp is written here and again after the plans
 * are saved.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.ListPlanCostRequestObject;
import com.privatro.dmsdk.model.ListPlansResponseObject;
import com.privatro.dmsdk.network.PlanServiceHolder;
import com.privatro.dmsdk.util.ApiLog;
import com.privatro.dmsdk.util.LogSplitter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the response of a list plans request and then requests the plan costs.
 *
 */
final class PlansFetchCallback implements Callback<ListPlansResponseObject>{
    /**
     * Package-visible; the whole fetch is finished through this object, both here and further down
     * the chain.
     */
    final AppLogic fetcher;

    PlansFetchCallback(AppLogic fetcher) {
        this.fetcher = fetcher;
    }


    @Override
    public final void failure(RetrofitError retrofitError) {
        // Network and HTTP errors end the fetch without a retry.
        ApiLog.log(false, AppLogic.tag, retrofitError.toString());
        fetcher.onRequestFinished();
    }

    @Override
    public final void success(ListPlansResponseObject output, Response response) {
        // A null plans list or a failed response check ends the request here; otherwise it ends
        // below or after the plan cost request.
        if (output == null || output.plans == null) {
            // Both a null response and a null plans list end up here.
            ApiLog.log(false, AppLogic.tag, "output.plans == null");
            fetcher.onRequestFinished();
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AppLogic.tag, "Wrong MD5!");
            fetcher.onRequestFinished();
        } else {
            // The plans JSON can be long, so it is logged in pieces of at most maxChunkLength.
            LogSplitter.logInChunks(false, AppLogic.tag,
                    output.appendPlansJson(), LogSplitter.maxChunkLength);

            // Captured before the cost request so the empty-list branch records when the plans
            // were checked.
            final long timeCheckedForUpdates = System.currentTimeMillis();
            // The copy, not output, is handed to PlanListCallback.
            final ListPlansResponseObject listPlansResponseObject = output.copy();
            // Record the latest time of ListPlansRequest.
            AppLogic.preferences.edit().putLong("timestamp-ListPlansRequest", System.currentTimeMillis()).apply();

            // Any non-empty list triggers a plan cost request; plan_latest_timestamp defaults to 0
            // when none was stored.
            if (listPlansResponseObject.plans == null ||
                    listPlansResponseObject.plans.size() != 0) {
                // Only an empty list skips this request; a null plans list on the copy also sends
                // it. The request carries the current session and the stored
                // plan_latest_timestamp.
                ListPlanCostRequestObject listPlanCostRequestObject = new ListPlanCostRequestObject(AuthController.getInstance().getSession(), AppLogic.preferences.getLong("plan_latest_timestamp", 0L));
                ApiLog.log(true, AppLogic.tag, listPlanCostRequestObject.toString());
                // onRequestFinished is not called on this path; PlanListCallback receives this
                // instance and the copy.
                PlanServiceHolder.getPlanService().ListPlanCost(listPlanCostRequestObject, new PlanListCallback(this, listPlansResponseObject));
            } else {
                // There are no plans; record the check and finish.
                AppLogic.preferences.edit().putLong("timestamp-ListPlanCostRequest", timeCheckedForUpdates).apply();
                fetcher.onRequestFinished();
            }
        }
    }
}
