/*
 * Handles the answer to a request for available SNS bindings made for a TableTimestampCallback's
 * cache. A reply passes only if the snsAvailableBindings list is non-null and verifyContentMd5
 * returns true. It then goes to AppLogic together with the cache's "SNSBinding" timestamp.
 * Failures and rejected replies are only logged.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.SNSListAvailableBindingResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SnsBindingCallback implements Callback<SNSListAvailableBindingResponseObject> {
    private TableTimestampCallback fetcher;

    SnsBindingCallback(TableTimestampCallback fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, AppLogic.tag, retrofitError.toString());
        fetcher.cache.onRequestFinished();
    }

    @Override
    public final void success(SNSListAvailableBindingResponseObject output, Response response) {
        if (output == null || output.snsAvailableBindings == null) {
            ApiLog.log(false, AppLogic.tag, "output.snsAvailableBindings == null");
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AppLogic.tag, "Wrong MD5!");
        } else {
            ApiLog.log(false, AppLogic.tag, output.toString());
            // The stored timestamp goes to saveTableTimestamp before saveSnsBindings writes the bindings;
            // neither runs on a null list or failed check.
            AppLogic.saveTableTimestamp(fetcher.cache, fetcher.cache.tableTimestamps.get("SNSBinding"));
            AppLogic.saveSnsBindings(fetcher.cache, output, response);
        }
        // Called on every path, as in failure, so the cache learns that this request is over
        // whether or not the bindings were saved.
        fetcher.cache.onRequestFinished();
    }
}
