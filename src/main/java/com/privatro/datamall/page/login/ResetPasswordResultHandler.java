/*
 * Result callback for the email password-reset request: it logs the raw code, clears the loading
 * indicator, maps the code through ErrorCodeMapper and shows one of three dialogs. Success
 * finishes the activity on confirm, mapped code 301 offers a resend that clicks the resend button
 * again, and every other code gets the fragment's generic error dialog.
 */
package com.privatro.datamall.page.login;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.ErrorCodeMapper;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.ProgressListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class ResetPasswordResultHandler implements ProgressListener {
    private ForgetPasswordResetFragment fragment;

    ResetPasswordResultHandler( ForgetPasswordResetFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int code) {
        AppLog.getInstance();
        AppLog.logInfo(fragment.tag, "handleForgetPassword : " + code );

        fragment.dismissLoading();
        SweetAlertDialog dialog;

        // use unified error code mapping
        int mappedCode = ErrorCodeMapper.mapErrorCode(code);

        // The branch uses the mapped code, but each message lookup below still passes the raw code
        // to ErrorMessages.
        switch (mappedCode) {
            case 0:
                SweetAlertDialog resetSuccess = new SweetAlertDialog(fragment.getActivity(), 2)
                        .setTitleText( fragment.getStringRes(R.string.forgot_reset_pw_success) )
                        .setConfirmText( fragment.getStringRes(R.string.general_ok) ).setConfirmClickListener( new FinishActivityListener( fragment ) );
                dialog = resetSuccess;
                break;
            case 301:
                // This dialog carries a cancel action that just closes it and a resend confirm
                // that clicks the fragment's resend button, so the email is revalidated before a
                // new code is requested.
                String errorMessage = ErrorMessages.getInstance().getErrorMessage(this.fragment.getActivity(), code);
                SweetAlertDialog errorResend = new SweetAlertDialog(fragment.getActivity(),
                        3)
                        .setTitleText(fragment.getString(R.string.general_error_title) )
                        .setContentText( errorMessage )
                        .showCancelButton( false ).setCancelText( fragment.getStringRes(R.string.title_cancel) ).setCancelClickListener( new DismissDialogListener( fragment ) ).setConfirmText( fragment.getStringRes(R.string.title_resend) ).setConfirmClickListener( new RetryResendListener( fragment ) );
                dialog = errorResend;
                break;
            default:
                ErrorMessages uMessage = ErrorMessages.getInstance();
                String otherError = uMessage.getErrorMessage(fragment.getActivity(), code);
                dialog = fragment.createDialog( otherError );
        }
        dialog.show();
    }
}
