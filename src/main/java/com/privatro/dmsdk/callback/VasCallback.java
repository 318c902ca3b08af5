/*
 * Handles the answer to a VAS list request for a TableTimestampCallback's cache. A reply with a
 * non-null vases list that passes verifyContentMd5 is logged in chunks and stored through AppLogic
 * along with one of the cache's timestamps. Other replies are only logged.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.ListVASResponseObject;
import com.privatro.dmsdk.util.ApiLog;
import com.privatro.dmsdk.util.LogSplitter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class VasCallback implements Callback<ListVASResponseObject> {
    private TableTimestampCallback fetcher;

    VasCallback(TableTimestampCallback fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, AppLogic.tag, retrofitError.toString());
        fetcher.cache.onRequestFinished();
    }

    @Override
    public final void success(ListVASResponseObject output, Response response) {
        if (output == null || output.vases == null) {
            ApiLog.log(false, AppLogic.tag, "output == null");
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AppLogic.tag, "Wrong MD5!");
        } else {
            // Unlike the other branches, which make a single ApiLog call, this one sends the vases
            // JSON through LogSplitter with maxChunkLength.
            LogSplitter.logInChunks(false, AppLogic.tag,
                    output.appendVasesJson(), LogSplitter.maxChunkLength);
            // The timestamp is looked up under the key "Operator", not a VAS-named key.
            AppLogic.saveTableTimestamp(fetcher.cache, fetcher.cache.tableTimestamps.get("Operator"));
            AppLogic.saveVas(fetcher.cache, output, response);
        }
        // Ends every path, so the cache hears the request is over even when the list was rejected.
        fetcher.cache.onRequestFinished();
    }
}
