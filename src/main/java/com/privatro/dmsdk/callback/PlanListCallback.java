/*
 * Retrofit callback for the plan-cost request, which carries the plan list fetched earlier so that
 * both can be saved together. A response that is present, has a planCost list and passes
 * MiscUtils.verifyContentMd5 is logged and handed to SessionManager.savePlans along with the held
 * plan list. Any other outcome logs and calls onRequestFinished on the owner's fetcher straight
 * away.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.model.ListPlanCostResponseObject;
import com.privatro.dmsdk.model.ListPlansResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class PlanListCallback implements Callback {
    private ListPlansResponseObject planList;

    /**
     * Owner whose fetcher is told when the request ends; it is also reached through this object by
     * PlanCostFetchDataCallback.
     */
    final PlansFetchCallback planCostOwner;

    PlanListCallback(PlansFetchCallback planCostCallback, ListPlansResponseObject planList) {
        this.planCostOwner = planCostCallback;
        this.planList = planList;
    }

    /**
     * Every exit here ends the fetch with onRequestFinished. The saving path is the exception:
     * PlanCostFetchDataCallback calls it once the plans are saved.
     */
    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, AppLogic.tag, error.toString());
        planCostOwner.fetcher.onRequestFinished();
    }

    @Override
    public final void success(Object o, Response response) {
        // Retrofit hands the body over as Object, so it is cast to the cost response type here.
        ListPlanCostResponseObject output = (ListPlanCostResponseObject) o;

        // A null body or a missing cost list cannot be saved, so the fetch ends here.
        if (output == null || output.planCost == null) {
            ApiLog.log(false, AppLogic.tag, "output.planCost == null");
            planCostOwner.fetcher.onRequestFinished();
            return;
        }

        // Nothing is logged or saved when MiscUtils.verifyContentMd5 returns false for the response.
        if(!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AppLogic.tag, "Wrong MD5!");
            planCostOwner.fetcher.onRequestFinished();
            return ;
        }

        ApiLog.log(false, AppLogic.tag, output.toString());
        // The new callback holds this object and the cost response. savePlans calls it at once
        // when either list is null or empty; otherwise it is passed on to PlanRepository.
        SessionManager.getInstance().savePlans(planList, output, new PlanCostFetchDataCallback(this, output));
    }
}
