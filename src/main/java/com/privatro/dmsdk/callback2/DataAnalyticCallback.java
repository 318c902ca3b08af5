/*
 * Turns the Retrofit result of a data-analytic upload into one integer for an AnalyticListener. It
 * reports 0 on success, -1004 on transport failure, -1012 on an empty body, -1014 on a Content-MD5
 * mismatch and -1001 on a non-zero retCode. A null listener means outcomes are only logged.
 */
package com.privatro.dmsdk.callback2;

import com.privatro.dmsdk.model.DataAnalyticResponseObejct;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.MiscUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class DataAnalyticCallback implements Callback
{
    private SessionManager manager;
    private AnalyticListener listener;

    DataAnalyticCallback(SessionManager manager, AnalyticListener listener)
    {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void failure(RetrofitError error)
    {
        ApiLog.log(false, SessionManager.TAG, error.toString());
        if(listener != null)
            listener.onAnalytic(-1004);
    }

    @Override
    public final void success(Object msg, Response response)
    {
        // The cast relies on the Retrofit method declaring DataAnalyticResponseObejct as its body
        // type.
        DataAnalyticResponseObejct output = (DataAnalyticResponseObejct) msg;
        if (output == null) {
            ApiLog.log(false, SessionManager.TAG, "output == null");
            if(listener!= null)
            {
                listener.onAnalytic(-1012);
            }
        } else {
            // The digest is checked only for a non-null body, so an empty body is always reported
            // as -1012.
            if(!MiscUtils.verifyContentMd5(response)) {
                ApiLog.log(false, SessionManager.TAG, "Wrong MD5!");
                if(listener!= null)
                {
                    listener.onAnalytic(-1014);
                }
            } else {
                ApiLog.log(false, SessionManager.TAG, output.toString());
                // Only a retCode of exactly 0 counts as success; every other value is reported as
                // -1001.
                if (output.retCode == 0) {
                    if(listener!= null)
                    {
                        listener.onAnalytic(0);

                    }
                } else {
                    if(listener!= null)
                    {
                        listener.onAnalytic(-1001);
                    }
                }
            }
        }
    }
}
