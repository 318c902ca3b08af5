package com.privatro.datamall.page.login;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.ErrorCodeMapper;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.ProgressListener;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Shows the outcome of the reset sent from the SMS page. It has the same shape as the email page
 * handler, but with its own dialog listeners.
 */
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
        int mappedCode = ErrorCodeMapper.mapErrorCode(code);
        // The branch uses the mapped code, while each message lookup passes the raw code.
        switch (mappedCode) {
            case 0:
                // On success, the OK button goes to AlertFinishListener.
                SweetAlertDialog resetSuccess = new SweetAlertDialog(fragment.getActivity(), 2)
                        .a( fragment.getStringRes(R.string.forgot_reset_pw_success) )
                        .d( fragment.getStringRes(R.string.general_ok) ).b( new AlertFinishListener( fragment ) );
                dialog = resetSuccess;
                break;
            case 301:
                // offer a second button to resend
                String errorMessage = ErrorMessages.getInstance().getErrorMessage(this.fragment.getActivity(), code);
                SweetAlertDialog errorResend = new SweetAlertDialog(fragment.getActivity(), 3)
                        .a( fragment.getString(R.string.general_error_title) )
                        .b( errorMessage )
                        .a( false ).c( fragment.getStringRes(R.string.title_cancel) ).a( new AlertDismissListener( fragment ) ).d( fragment.getStringRes(R.string.title_resend) ).b( new AlertRetryListener( fragment ) );
                dialog = errorResend;
                break;
            default:
                ErrorMessages uMessage = ErrorMessages.getInstance();
                String otherError = uMessage.getErrorMessage(fragment.getActivity(), code);
                // Every other code gets the page's plain error dialog with the mapped message.
                dialog = fragment.createDialog( otherError );
        }
        dialog.show();
    }
}
