/*
 * Receives the SDK's reply after ResendEmailClickListener starts an email verification and shows
 * the outcome in that listener's activity. A reply of 0, compared raw without error-code mapping,
 * shows a sent dialog whose OK button only closes it. Any other code shows the activity's
 * createDialog with the text for that code.
 */
package com.privatro.datamall.page.userprofile;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.ErrorCodeObserver;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class ResendEmailCallback implements ErrorCodeObserver {
    /**
     * The click listener.
     */
    private ResendEmailClickListener clickListener;

    /**
     * Constructor for ResendEmailCallback.
     *
     * @param clickListener the click listener
     */
    ResendEmailCallback(ResendEmailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * After resend email.
     *
     * @param responseCode The response code received from SDK.
     */
    @Override
    public final void onReply(int responseCode) {
        ResendEmailClickListener listener = this.clickListener;
        // dismissLoading runs before any dialog is built, so the progress indicator does not stay
        // over the result.
        listener.activity.dismissLoading();
        listener = this.clickListener;
        EmailVerifyActivity act = listener.activity;
        act.dismissLoading();
        SweetAlertDialog dialog;
        if (responseCode == 0) {
            dialog = new SweetAlertDialog(act, 2)
                .setTitleText(act.getStringRes(R.string.title_email_verify_sent))
                .setContentText(act.getStringRes(R.string.email_verify_sent))
                .setConfirmText(act.getStringRes(R.string.general_ok))
                .setConfirmClickListener(new OkDismissListener(act));
        } else {
            ErrorMessages errorMsgManager = ErrorMessages.getInstance();
            dialog = act
                .createDialog(errorMsgManager.getErrorMessage(act, responseCode));
        }

        dialog.show();
    }
}
