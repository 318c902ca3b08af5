/*
 * Declares one Retrofit call that posts a DataAnalyticRequestObject to "/DataAnalytic" and
 * delivers the reply asynchronously through the given Callback.
 */
package com.privatro.dmsdk.networkinterface;

import com.privatro.dmsdk.model.DataAnalyticRequestObject;
import com.privatro.dmsdk.model.DataAnalyticResponseObejct;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface IMarketing {
    @POST("/DataAnalytic")
    public void POSTDataAnalytic(@Body DataAnalyticRequestObject postBody, Callback<DataAnalyticResponseObejct> callback);
}
