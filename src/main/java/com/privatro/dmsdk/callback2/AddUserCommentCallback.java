/*
 * Turns the Retrofit result of an add-comment request into one integer for a CommentListener. It
 * reports 0 on success, -1004 on transport failure, -1012 on an empty body, -1014 when the
 * Content-MD5 check fails and -1001 when the server's retCode is non-zero. The listener may be
 * null, in which case the outcome is only logged.
 */
package com.privatro.dmsdk.callback2;

import com.privatro.dmsdk.model.AddUserCommentResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.MiscUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class AddUserCommentCallback implements Callback
{
    private SessionManager manager;
    private CommentListener listener;

    AddUserCommentCallback(SessionManager manager, CommentListener listener)
    {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void failure(RetrofitError error)
    {
        // A transport or HTTP failure never reaches success(), so this path is the only source of
        // -1004 for comments.
        ApiLog.log(false, SessionManager.TAG, error.toString());
        if(listener != null)
        {
            listener.onResult(-1004);
        }
    }

    @Override
    public final void success(Object msg, Response response)
    {
        // The cast relies on the Retrofit method being declared with AddUserCommentResponseObject
        // as its body type; any other body type would throw ClassCastException here.
        AddUserCommentResponseObject output = (AddUserCommentResponseObject)msg;
        if (output == null) {
            ApiLog.log(false, SessionManager.TAG, "output == null");
            if(listener!= null)
            {
                listener.onResult(-1012);
            }

            return;
        }
        // The digest check runs only after the null check, so a null body reports -1012 even if
        // its digest would also mismatch.
        if(!MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, SessionManager.TAG, "Wrong MD5!");
            if(listener!= null)
            {
                listener.onResult(-1014);
            }

            return;
        }
        ApiLog.log(false, SessionManager.TAG, output.toString());
        // Every non-zero retCode, whatever its value, becomes -1001; the server's own code is not
        // passed to the listener.
        if(output.retCode == 0) {
            if(listener!= null)
            {
                listener.onResult(0);
            }
        } else {
            if(listener!= null)
            {
                listener.onResult(-1001);
            }
        }
    }
}
