/*
 * Receives the usage-report result for PlanStatusActivity. Codes 0 and 7 call scheduleRefresh with
 * the code. Any other code ends the refresh, hides the progress bar and shows the error message
 * for that code. For 403, the dialog's confirm button signs out and redirects to sign-in through
 * LoginRedirectListener.
 */
package com.privatro.datamall.page.status;

import android.view.View;

import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.PayCodeCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class UsageReportCallback implements PayCodeCallback, OnSweetClickListener {

    final PlanStatusActivity activity;

    UsageReportCallback(PlanStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int code) {
        AppLog.getInstance();
        AppLog.logInfo(activity.TAG, "onReportUsage returnCode:" + code);
        if ((code != 0 && code != 7)) {
            activity.refreshing = false;
            activity.progressBar.setVisibility(View.GONE);

            ErrorMessages.getInstance();
            String errorMssage = ErrorMessages.getErrorMessage(activity, code);

            // 403 is the only code whose dialog gets this object as its confirm listener, so
            // onClick runs only from that dialog.
            if (code == 403) {
                activity.createDialog(errorMssage).setConfirmClickListener(this).show();
            } else {
                activity.createDialog(errorMssage).show();
            }
        } else { /*success or return code 7, both of them refresh the plan*/
            activity.scheduleRefresh(code);
        }
    }

    @Override
    public void onClick(SweetAlertDialog errorAlertDialog) {
        AppLogic.getInstance().signOut(new LoginRedirectListener(this, errorAlertDialog));
    }
}
