/*
 * Receives the result of the usage report started by ArcRefreshClickListener and reaches the
 * activity through that listener. Codes 0 and 7 go on to finishRefresh. Any other code ends the
 * refresh and shows the error message for that code. For 403 only, the dialog's confirm button
 * signs out and redirects to sign-in via ArcLoginRedirectListener.
 */
package com.privatro.datamall.page.status;

import android.view.View;

import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.PayCodeCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class ArcUsageReportCallback implements PayCodeCallback, OnSweetClickListener {

    final ArcRefreshClickListener listener;

    ArcUsageReportCallback(ArcRefreshClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(int code) {
        AppLog.getInstance();
        AppLog.logInfo(listener.activity.TAG, "onReportUsage returnCode:" + code);
        // On this error path the refreshing flag and progress bar are reset here, because
        // finishRefresh is not called for these codes.
        if ((code != 0 && code != 7)) {
            listener.activity.refreshing = false;
            listener.activity.progressBar.setVisibility(View.GONE);

            ErrorMessages.getInstance();
            String errorMssage = ErrorMessages.getErrorMessage(listener.activity, code);

            if (code == 403) {
                listener.activity.createDialog(errorMssage).setConfirmClickListener(this).show();
            } else {
                listener.activity.createDialog(errorMssage).show();
            }
        } else {
            PlanStatusArcActivity.finishRefresh(listener.activity, code);
        }
    }

    @Override
    public void onClick(SweetAlertDialog errorAlertDialog) {

        AppLogic.getInstance().signOut(new ArcLoginRedirectListener(this, errorAlertDialog));
    }
}
