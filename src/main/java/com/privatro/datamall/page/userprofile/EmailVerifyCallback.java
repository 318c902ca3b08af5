/*
 * Receives the SDK's answer to proceedEmailVerification and shows one of three dialogs, chosen by
 * the mapped code. Success confirms through EmailVerifySuccessDismissListener. Mapped code 301
 * offers a resend through ResendEmailDismissListener or a cancel through CancelDismissListener.
 * Any other code uses the activity's createDialog with the text for the raw code.
 */
package com.privatro.datamall.page.userprofile;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.ErrorCodeMapper;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.ResultCodeListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class EmailVerifyCallback implements ResultCodeListener {
    /**
     * Holds the activity.
     */
    private EmailVerifyActivity activity;

    /**
     * Constructor for EmailVerifyCallback class.
     *
     * @param activity The activity
     */
    EmailVerifyCallback(EmailVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultCode(int resultCode) {
        EmailVerifyActivity act = this.activity;
        // The loading indicator is dismissed before any branch runs, so it closes on success and
        // on failure alike.
        act.dismissLoading();
        int mappedCode = ErrorCodeMapper.mapErrorCode(resultCode);
        SweetAlertDialog dialog;
        if (mappedCode == 0) {
            dialog = new SweetAlertDialog(act, 2).setTitleText(act.getStringRes(R.string.general_thank_you))
                .setContentText(act.getStringRes(R.string.email_verify_success))
                .setConfirmText(act.getStringRes(R.string.general_ok))
                .setConfirmClickListener(new EmailVerifySuccessDismissListener(act));
            // The dialog is not cancelable, so the back key or an outside tap cannot close it; the
            // confirm button is the only way out, and it returns RESULT_OK.
            dialog.setCancelable(false);
        } else if (mappedCode == 301) {
            SweetAlertDialog errorDialog = new SweetAlertDialog(act, 3).setTitleText(act.getString(R.string.general_error_title));
            dialog = errorDialog.setContentText(ErrorMessages.getInstance().getErrorMessage(act, resultCode))
                .showCancelButton(false)
                .setCancelText(act.getStringRes(R.string.title_cancel))
                .setCancelClickListener(new CancelDismissListener(act))
                .setConfirmText(act.getStringRes(R.string.title_resend))
                .setConfirmClickListener(new ResendEmailDismissListener(act));
        } else {
            dialog = act.createDialog(ErrorMessages.getInstance().getErrorMessage(act, resultCode));
        }

        dialog.show();
    }
}
