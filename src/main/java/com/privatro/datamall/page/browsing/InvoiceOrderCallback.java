/*
 * Handles the order-creation result for PlanInvoiceActivity. Code 0 makes returnMessage the
 * order's transaction id and starts payment. Any other code becomes a message that is recorded and
 * routed by its mapped code. 501 triggers a plan sync. 403 and 403001 show a dialog whose confirm
 * signs the user out and leads to sign-in. Any other code shows a dialog whose confirm closes the
 * screen.
 */
package com.privatro.datamall.page.browsing;

import com.privatro.datamall.ErrorCodeMapper;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.CodeMessageCallback;
import com.privatro.dmsdk.callback.PlanManager;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class InvoiceOrderCallback implements CodeMessageCallback, OnSweetClickListener {

    final PlanInvoiceActivity activity;

    InvoiceOrderCallback(PlanInvoiceActivity planInvoiceActivity) {
        activity = planInvoiceActivity;
    }


    @Override
    public final void onResultMessage(int returnCode, String returnMessage) {
        AppLog.getInstance();
        AppLog.logInfo(PlanInvoiceActivity.TAG, "Make Order returnCode:" + returnCode);
        if (returnCode == 0) {
            activity.dismissLoading();
            // The transaction id is stored on the order before startPayment runs.
            activity.order.transactionId = returnMessage;
            activity.startPayment();
        } else {
            ErrorMessages.getInstance();
            String returnCodeMessage = ErrorMessages.getErrorMessage(activity, returnCode);
            activity.recordError(returnCodeMessage);
            if (ErrorCodeMapper.mapErrorCode(returnCode) == 501) {
                // Any nonzero result from syncPlans is handled at once as a failure; with 0 the
                // loading view stays up and a later failure reaches LoginRedirectErrorCallback.
                int result = PlanManager.getInstance().syncPlans(new LoginRedirectErrorCallback(this, returnCodeMessage));
                if (result != 0) {
                    activity.dismissLoading();
                    activity.handleError(result);
                }
            } else if (ErrorCodeMapper.mapErrorCode(returnCode) == 403 || ErrorCodeMapper.mapErrorCode(returnCode) == 403001) {
                activity.dismissLoading();
                activity.createDialog(returnCodeMessage).setConfirmClickListener(this).show();
            } else {
                activity.dismissLoading();
                activity.createDialog(returnCodeMessage).setConfirmClickListener(new FinishDialogCallback(this)).show();
            }
        }
    }

    @Override
    public void onClick(SweetAlertDialog gVar) {
        // Signs out first; LoginRedirectDialogCallback then dismisses this dialog and opens
        // sign-in once the sign-out reports back.
        AppLogic.getInstance().signOut(new LoginRedirectDialogCallback(this, gVar));
    }

}
