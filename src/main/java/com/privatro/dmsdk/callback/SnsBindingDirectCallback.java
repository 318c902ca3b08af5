/*
 * Turns the Retrofit reply to a direct SNS binding request into one integer code for the
 * AuthController's bindCallback. Every path goes through report, which takes the listener, clears
 * the owner's field and then calls the listener.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.SNSBindingDirectRequestResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.MiscUtils;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the direct binding reply. Each path reports one result to bindCallback and then frees
 * the binding slot.
 */
final class SnsBindingDirectCallback implements Callback<SNSBindingDirectRequestResponseObject> {
    private AuthController owner;

    SnsBindingDirectCallback(AuthController authController) {
        owner = authController;
    }

    private void report(int code) {
        CodeListener callback = owner.bindCallback;
        synchronized (this) {
            owner.bindCallback = null;
        }
        callback.onCode(code);
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, AuthController.TAG, error.toString());
        report(-1004);
    }

    @Override
    public final void success(SNSBindingDirectRequestResponseObject output, Response response) {
        // The checks run in order: a null body gives -1012 before the headers are looked at, a
        // failed Content-MD5 check gives -1014, and only a verified body passes its retCode on.
        if (output == null) {
            report(-1012);
        } else if (!MiscUtils.verifyContentMd5(response)) {
            report(-1014);
        } else {
            ApiLog.log(false, AuthController.TAG, output.toString());
            report(output.retCode);
        }
    }
}
