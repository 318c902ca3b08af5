/*
 * Completes email verification and reports to owner.proceedEmailVerifyCallback.onResultCode,
 * nulling that field afterwards. On retCode 0, it marks the stored user's email verification
 * status as 1 through a new UserEditor and saves before telling the caller 0. A transport error
 * reports -1004, and a non-zero server code reports its IdentityHolder.identity mapping. Neither
 * of those paths, nor the null-body or MD5 paths, touches stored user data.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.ProceedEmailVerificationResponseObject;
import com.privatro.dmsdk.user.UserEditor;
import com.privatro.dmsdk.util.ApiLog;

import android.support.util.MiscUtils;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProceedEmailVerificationCallback implements Callback {
    private AuthController owner;

    ProceedEmailVerificationCallback(AuthController authController) {
        owner = authController;
    }

    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, AuthController.TAG, error.toString());
        owner.proceedEmailVerifyCallback.onResultCode(-1004);
        synchronized (this) {
            owner.proceedEmailVerifyCallback = null;
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        // Retrofit gives the body as Object; the cast relies on the declared response type, and
        // null is dealt with next.
        ProceedEmailVerificationResponseObject output = (ProceedEmailVerificationResponseObject) obj;

        if (output == null) {
            ApiLog.log(false, AuthController.TAG, "output == null");
            // A missing body gives -1012. When MiscUtils.verifyContentMd5 rejects the response, the result is -1014.
            owner.proceedEmailVerifyCallback.onResultCode(-1012);
            synchronized (this) {
                owner.proceedEmailVerifyCallback = null;
            }
            return;
        }

        if (!MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, AuthController.TAG, "Wrong MD5!");
            owner.proceedEmailVerifyCallback.onResultCode(-1014);
            synchronized (this) {
                owner.proceedEmailVerifyCallback = null;
            }
        } else {
            ApiLog.log(false, AuthController.TAG, output.toString());

            if (output.retCode == 0) {
                // A fresh editor is used, and this callback sets only the verification status on
                // it.
                UserEditor user = new UserEditor();

                user.setEmailVerificationStatus(1);
                user.save();

                // Reported after save() has returned, so the caller sees the updated status.
                owner.proceedEmailVerifyCallback.onResultCode(0);
                synchronized (this) {
                    owner.proceedEmailVerifyCallback = null;
                }
            } else {
                // The stored status is not changed when the server returns a non-zero code.
                owner.proceedEmailVerifyCallback.onResultCode(IdentityHolder.identity(output.retCode));
                synchronized (this) {
                    owner.proceedEmailVerifyCallback = null;
                }
            }
        }
    }
}
