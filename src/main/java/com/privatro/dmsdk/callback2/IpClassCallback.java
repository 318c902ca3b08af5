/*
 * Turns the Retrofit result of an IP-class query into a result code plus an IP class for an
 * IpClassListener. The second argument carries output.ipclassType only on success and is 0 in
 * every error case. Error codes follow the other callbacks: -1004, -1012, -1014 and -1001.
 */
package com.privatro.dmsdk.callback2;

import com.privatro.dmsdk.model.GetIPClassResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.MiscUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class IpClassCallback implements Callback
{
    private SessionManager manager;
    private IpClassListener listener;

    IpClassCallback(SessionManager manager, IpClassListener listener)
    {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void failure(RetrofitError error)
    {
        ApiLog.log(false, SessionManager.TAG, error.toString());
        if(listener != null)
        {
            // A transport failure has no body, so the class argument is fixed at 0.
            listener.onResult(-1004, 0);
        }
    }

    @Override
    public final void success(Object msg, Response response)
    {
        GetIPClassResponseObject output = (GetIPClassResponseObject)msg;
        if (output == null) {

            if(listener != null)
            {
                listener.onResult(-1012, 0);
            }

            ApiLog.log(false, SessionManager.TAG, "Wrong MD5!");
        } else if(!(MiscUtils.verifyContentMd5(response))) {
            ApiLog.log(false, SessionManager.TAG, "Wrong MD5!");
            if(listener!= null) {
                listener.onResult(-1014, 0);
            }
        } else {
            ApiLog.log( false, SessionManager.TAG, output.toString());
            if (output.retCode == 0) {
                if(listener!= null) {
                    // Only here does the listener receive the server's ipclassType; callers should
                    // read the second argument only when the first is 0.
                    listener.onResult(0, output.ipclassType);
                }
            } else{
                if(listener!= null) {
                    listener.onResult(-1001, 0);
                }
            }
        }
    }
}
