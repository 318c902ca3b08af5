/*
 * Handles the country list fetched as part of a table-timestamp refresh. When
 * MiscUtils.verifyContentMd5 accepts the reply, it logs the list, updates the "Country" timestamp
 * and saves the countries into the shared cache held by the TableTimestampCallback. Every outcome
 * ends with cache.onRequestFinished: transport failure, a null body or list, a rejected MD5 check
 * and a saved list alike.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.ListCountryResponseObject;
import com.privatro.dmsdk.model.TableTimestampObject;
import com.privatro.dmsdk.util.ApiLog;
import com.privatro.dmsdk.util.LogSplitter;

import android.support.util.MiscUtils;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class CountryListCallback implements Callback {
    private TableTimestampCallback client;

    CountryListCallback(TableTimestampCallback tableTimestampCallback) {
        this.client = tableTimestampCallback;
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, AppLogic.tag, error.toString());
        // Called even though nothing is saved, so the cache is still told that this request has
        // ended.
        this.client.cache.onRequestFinished();
    }

    @Override
    public final void success(Object obj, Response response) {
        ListCountryResponseObject output = (ListCountryResponseObject) obj;

        // A null body and a body with no countries are handled the same way: only a log line is
        // written, and nothing is stored.
        if (output == null || output.countries == null) {
            ApiLog.log(false, AppLogic.tag, "output.countries == null");
        } else if (MiscUtils.verifyContentMd5(response)) {
            // The list is logged before anything is saved, split into pieces of at most
            // LogSplitter.maxChunkLength.
            LogSplitter.logInChunks(false, AppLogic.tag, output.appendCountries(), LogSplitter.maxChunkLength);

            // This runs only when MiscUtils.verifyContentMd5 accepts the response. The "Country" timestamp entry is
            // updated before the list is saved.
            AppLogic.saveTableTimestamp(client.cache, client.cache.tableTimestamps.get("Country"));

            AppLogic.saveCountries(client.cache, output, response);
        } else {
            ApiLog.log(false, AppLogic.tag, "ListCountryResponseObject Wrong MD5!");
        }

        // Shared by all three branches above, so each success call finishes the request once,
        // whether or not data was saved.
        this.client.cache.onRequestFinished();
    }
}
