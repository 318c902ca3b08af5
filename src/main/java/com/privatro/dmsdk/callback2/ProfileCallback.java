/*
 * Retrofit callback for the profile request that SessionManager.queryProfile starts. On each path
 * it reports one status to the manager's profileListener, if one is set, and then clears that
 * field. When a verified reply has retCode 0, it first clears the dirty-balance flag that
 * queryProfile set. It then stores the balance, currency, email verification status, home MSISDN,
 * subscriber id and email address through UserEditor. Every other outcome leaves that flag true
 * and saves nothing.
 */
package com.privatro.dmsdk.callback2;

import com.privatro.dmsdk.model.AppGetUserProfileResponseObject;
import com.privatro.dmsdk.user.UserEditor;
import com.privatro.dmsdk.util.ApiLog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProfileCallback implements Callback {
    /**
     * Manager whose profileListener and dirty-balance preference this callback reads and writes.
     */
    private SessionManager manager;

    ProfileCallback(SessionManager sessionManager) {
        this.manager = sessionManager;
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, SessionManager.TAG, error.toString());

        // A network failure reports -1004; the listener is null-checked because queryProfile may
        // have registered none.
        if (manager.profileListener != null) {
            manager.profileListener.onStatus(-1004);

            synchronized (this) {
                manager.profileListener = null;
            }
        }
    }

    /**
     * Status codes: -1012 for a null body, -1014 when MiscUtils.verifyContentMd5 rejects the
     * response, -1001 for a non-zero retCode, and 0 for success.
     */
    @Override
    public final void success(Object o, Response response) {
        AppGetUserProfileResponseObject output = (AppGetUserProfileResponseObject) o;

        if (output == null) {
            ApiLog.log(false, SessionManager.TAG, "output == null");
            // With no listener the method simply returns, and the dirty-balance flag stays set.
            if (manager.profileListener == null)
                return;

            manager.profileListener.onStatus(-1012);
            synchronized (this) {
                manager.profileListener = null;
            }
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, SessionManager.TAG, "Wrong MD5!");
            if (manager.profileListener == null)
                return;

            manager.profileListener.onStatus(-1014);
            synchronized (this) {
                manager.profileListener = null;
            }
        } else {
            ApiLog.log(false, SessionManager.TAG, output.toString());
            if (output.retCode == 0) {
                // Marks the balance as fresh; queryProfile set this flag true before sending the
                // request.
                manager.setDirtyBalance(false);

                // All six fields go onto one UserEditor and are persisted by a single save call.
                new UserEditor()
                        .setBalance(output.balance)
                        .setCurrency(output.currency)
                        .setEmailVerificationStatus(output.emailVerificationStatus)
                        .setHomeMsisdn(output.homeMsisdn)
                        .setSubscriberId(output.subscriberId)
                        .setEmailAddress(output.emailAddress)
                        .save();

                // The profile has already been saved by this point, even when no listener is
                // waiting.
                if (manager.profileListener == null)
                    return;

                manager.profileListener.onStatus(0);

                synchronized (this) {
                    manager.profileListener = null;
                }
            } else {
                // A non-zero retCode saves nothing and leaves the dirty-balance flag as the query
                // set it.
                if (manager.profileListener != null) {
                    manager.profileListener.onStatus(-1001);

                    synchronized (this) {
                        manager.profileListener = null;
                    }
                }
            }
        }
    }

}
