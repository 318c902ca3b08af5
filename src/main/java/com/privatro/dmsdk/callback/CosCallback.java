/*
 * Handles the answer to a COS list request for the cache held by a TableTimestampCallback. A reply
 * with a non-null list that passes verifyContentMd5 has its data stored through AppLogic. Any
 * other reply, or a transport failure, is only logged.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.ListCOSResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CosCallback implements Callback<ListCOSResponseObject> {
    private TableTimestampCallback fetcher;

    CosCallback(TableTimestampCallback fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, AppLogic.tag, retrofitError.toString());
        fetcher.cache.onRequestFinished();
    }

    @Override
    public final void success(ListCOSResponseObject output, Response response) {
        if (output == null || output.coses == null) {
            ApiLog.log(false, AppLogic.tag, "output == null");
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AppLogic.tag, "Wrong MD5!");
        } else {
            ApiLog.log(false, AppLogic.tag, output.toString());
            // The timestamp goes to saveTableTimestamp before saveCos writes the list; neither runs
            // if the list is null or the check fails.
            AppLogic.saveTableTimestamp(fetcher.cache, fetcher.cache.tableTimestamps.get("COS"));
            AppLogic.saveCos(fetcher.cache, output, response);
        }
        // Reached from every branch, as in failure, so the cache hears that this request ended
        // even when nothing was saved.
        fetcher.cache.onRequestFinished();
    }
}
