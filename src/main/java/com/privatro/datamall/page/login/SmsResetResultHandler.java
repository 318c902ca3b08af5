/*
 * Result callback for the SMS password-reset request that mirrors the email version: it clears the
 * loading indicator, maps the code through ErrorCodeMapper and shows a success dialog, a resend
 * offer for mapped code 301, or the fragment's generic error dialog. Its dialog buttons use the
 * Alert listener classes bound to the SMS reset fragment.
 */
package com.privatro.datamall.page.login;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.ErrorCodeMapper;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.ProgressListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class SmsResetResultHandler implements ProgressListener {
    private ForgetPasswordSmsResetFragment fragment;

    SmsResetResultHandler( ForgetPasswordSmsResetFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int code) {
        // log message is built but never written
        new StringBuilder("handleForgetPassword : ").append(code);

        fragment.dismissLoading();
        SweetAlertDialog dialog;
        // The switch uses the mapped code, while ErrorMessages below still receives the raw code.
        int mappedCode = ErrorCodeMapper.mapErrorCode(code);
        switch (mappedCode) {
            case 0:
                // On success the dialog's OK button is wired to AlertFinishListener with this
                // fragment.
                SweetAlertDialog resetSuccess = new SweetAlertDialog(fragment.getActivity(), 2)
                        .setTitleText( fragment.getStringRes(R.string.forgot_reset_pw_success) )
                        .setConfirmText( fragment.getStringRes(R.string.general_ok) ).setConfirmClickListener( new AlertFinishListener( fragment ) );
                dialog = resetSuccess;
                break;
            case 301:
                // offer a second button to resend
                String errorMessage = ErrorMessages.getInstance().getErrorMessage(this.fragment.getActivity(), code);
                // The cancel text and AlertDismissListener are set after showCancelButton(false),
                // and the resend confirm uses AlertRetryListener.
                SweetAlertDialog errorResend = new SweetAlertDialog(fragment.getActivity(), 3)
                        .setTitleText( fragment.getString(R.string.general_error_title) )
                        .setContentText( errorMessage )
                        .showCancelButton( false ).setCancelText( fragment.getStringRes(R.string.title_cancel) ).setCancelClickListener( new AlertDismissListener( fragment ) ).setConfirmText( fragment.getStringRes(R.string.title_resend) ).setConfirmClickListener( new AlertRetryListener( fragment ) );
                dialog = errorResend;
                break;
            default:
                ErrorMessages uMessage = ErrorMessages.getInstance();
                String otherError = uMessage.getErrorMessage(fragment.getActivity(), code);
                // Every other mapped code, including negative ones, falls through to the
                // fragment's generic error dialog built from the raw code's message.
                dialog = fragment.createDialog( otherError );
        }
        dialog.show();
    }
}
