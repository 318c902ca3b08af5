/*
 * Handles the answer to a top-up method list request for a TableTimestampCallback's cache. With a
 * non-null topupMethods list and a passing verifyContentMd5, the stored "TopupMethod" timestamp is
 * saved before the methods themselves. Other replies are only logged.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.ListTopupMethodResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class TopupMethodCallback implements Callback<ListTopupMethodResponseObject> {
    private TableTimestampCallback fetcher;

    TopupMethodCallback(TableTimestampCallback fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, AppLogic.tag, retrofitError.toString());
        fetcher.cache.onRequestFinished();
    }

    @Override
    public final void success(ListTopupMethodResponseObject output, Response response) {
        if (output == null || output.topupMethods == null) {
            ApiLog.log(false, AppLogic.tag, "output.topupMethods == null");
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AppLogic.tag, "Wrong MD5!");
        } else {
            ApiLog.log(false, AppLogic.tag, output.toString());
            AppLogic.saveTableTimestamp(fetcher.cache, fetcher.cache.tableTimestamps.get("TopupMethod"));
            AppLogic.saveTopupMethods(fetcher.cache, output, response);
        }
        // Runs for saved and rejected replies alike, matching failure, so the cache is told that
        // the request ended in every case.
        fetcher.cache.onRequestFinished();
    }
}
