/*
 * Retrofit callback for the preferred top-up method query. On a verified reply with retCode 0 it
 * stores the methods through SessionManager.saveUserTopupMethods and reports 0 with the request id
 * to the manager's topupListener. Network failures, null bodies and non-zero retCodes report
 * -1001, and an MD5 mismatch reports -1014. Unlike the other callbacks, it never clears
 * topupListener.
 */
package com.privatro.dmsdk.callback2;

import com.privatro.dmsdk.model.QueryPreferTopupMethodResponseObject;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class TopupMethodCallback implements Callback {
    private SessionManager manager;
    private int requestId;

    TopupMethodCallback(SessionManager sessionManager, int id) {
        this.manager = sessionManager;
        this.requestId = id;
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, SessionManager.TAG, error.toString());

        // A network failure here reports -1001, not the -1004 that the profile and selected-plan
        // callbacks send.
        if (manager.topupListener != null) {
            manager.topupListener.onChange(-1001, requestId);
        }
    }

    @Override
    public final void success(Object o, Response response) {
        QueryPreferTopupMethodResponseObject output = (QueryPreferTopupMethodResponseObject) o;

        if (output == null) {
            ApiLog.log(false, SessionManager.TAG, "output == null");
            if (manager.topupListener != null) {
                manager.topupListener.onChange(-1001, requestId);
            }
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, SessionManager.TAG, "Wrong MD5!");
            if (manager.topupListener != null) {
                manager.topupListener.onChange(-1014, requestId);
            }
        } else {
            ApiLog.log(false, SessionManager.TAG, output.toString());
            if (output.retCode == 0) {
                // The methods are saved even when no listener is registered, as happens after the
                // no-argument queryPreferTopupMethod.
                SessionManager.saveUserTopupMethods(output);
                if (manager.topupListener != null) {
                    manager.topupListener.onChange(0, requestId);
                }
            } else {
                if (manager.topupListener != null) {
                    manager.topupListener.onChange(-1001, requestId);
                }
            }
        }
    }
}
