package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.SelectPlanResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the select-plan reply. On failure it reports -1004 with an empty string and clears the
 * order callback, unless reset() already dropped it. On success PlanManager handles the response.
 */
final class SelectPlanCallback implements Callback {

    private PlanManager manager;

    SelectPlanCallback(PlanManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, PlanManager.TAG, retrofitError.toString());
        if (manager.makeOrderCallback == null)
            return;
        manager.makeOrderCallback.onResultMessage(-1004, "");
        synchronized(this)
        {
            manager.makeOrderCallback = null;
        }
    }

    @Override
    public final void success(Object o, Response response) {
        SelectPlanResponseObject output = (SelectPlanResponseObject) o;
        manager.handleSelectPlanResponse(output, response);
    }
}
