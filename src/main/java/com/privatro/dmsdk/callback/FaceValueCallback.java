/*
 * Handles the answer to a top-up face value request for a TableTimestampCallback's cache. When
 * availableTopupAmount is present and verifyContentMd5 accepts the response, the cache's
 * "TopupFaceValue" timestamp is saved first and then the amounts. Any other reply is only logged.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.GetTopupFaceValueResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class FaceValueCallback implements Callback<GetTopupFaceValueResponseObject> {
    private TableTimestampCallback fetcher;

    FaceValueCallback(TableTimestampCallback fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, AppLogic.tag, retrofitError.toString());
        fetcher.cache.onRequestFinished();
    }

    @Override
    public final void success(GetTopupFaceValueResponseObject output, Response response) {
        if (output == null || output.availableTopupAmount == null) {
            ApiLog.log(false, AppLogic.tag, "output == null");
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AppLogic.tag, "Wrong MD5!");
        } else {
            ApiLog.log(false, AppLogic.tag, output.toString());
            AppLogic.saveTableTimestamp(fetcher.cache, fetcher.cache.tableTimestamps.get("TopupFaceValue"));
            AppLogic.saveTopupFaceValues(fetcher.cache, output, response);
        }
        // Every outcome, failure included, ends here, so the cache is told the request finished
        // whether or not data was saved.
        fetcher.cache.onRequestFinished();
    }
}
