/*
 * Handles the answer to a popular-country request made by an AppLogic, and calls onRequestFinished
 * on that AppLogic itself rather than on a table cache. Unlike the table callbacks, it saves no
 * table timestamp and stores only the country codes, through savePopularCountries.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.ListPopularCountryResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class PopularCountryCallback implements Callback<ListPopularCountryResponseObject> {
    private AppLogic fetcher;

    PopularCountryCallback(AppLogic fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        ApiLog.log(false, AppLogic.tag, retrofitError.toString());
        // A transport failure stores nothing but still ends the request, the same as the
        // rejected-reply branches in success.
        fetcher.onRequestFinished();
    }

    @Override
    public final void success(ListPopularCountryResponseObject output, Response response) {
        // Null country codes or a failed response check only log; savePopularCountries runs only when both
        // pass.
        if (output == null || output.countryCodes == null) {
            ApiLog.log(false, AppLogic.tag, "output.countryCodes == null");
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AppLogic.tag, "Wrong MD5!");
        } else {
            ApiLog.log(false, AppLogic.tag, output.toString());
            AppLogic.savePopularCountries(fetcher, output, response);
        }
        fetcher.onRequestFinished();
    }
}
