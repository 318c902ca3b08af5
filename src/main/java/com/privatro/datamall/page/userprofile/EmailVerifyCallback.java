package com.privatro.datamall.page.userprofile;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.ErrorCodeMapper;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.ResultCodeListener;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;

/**
 * Handles the result of submitting the email verification code and shows one of three dialogs.
 */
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
        act.dismissLoading();
        int mappedCode = ErrorCodeMapper.mapErrorCode(resultCode);
        g dialog;
        // On success the dialog cannot be cancelled. Its listener reports RESULT_OK and finishes
        // the activity.
        if (mappedCode == 0) {
            dialog = new g(act, 2).a(act.getStringRes(R.string.general_thank_you))
                .b(act.getStringRes(R.string.email_verify_success))
                .d(act.getStringRes(R.string.general_ok))
                .b(new EmailVerifySuccessDismissListener(act));
            dialog.setCancelable(false);
        } else if (mappedCode == 301) {
            g errorDialog = new g(act, 3).a(act.getString(R.string.general_error_title));
            dialog = errorDialog.b(ErrorMessages.getInstance().getErrorMessage(act, resultCode))
                .a(false)
                .c(act.getStringRes(R.string.title_cancel))
                .a(new CancelDismissListener(act))
                .d(act.getStringRes(R.string.title_resend))
                .b(new ResendEmailDismissListener(act));
        } else {
            // Any other code falls back to the activity's generic dialog.
            dialog = act.createDialog(ErrorMessages.getInstance().getErrorMessage(act, resultCode));
        }

        dialog.show();
    }
}
