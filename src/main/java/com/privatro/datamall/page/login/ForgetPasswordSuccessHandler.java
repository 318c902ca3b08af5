/*
 * Result callback for a forgot-password email request: it clears the loading indicator, then shows
 * either a confirmation that leads to the reset screen or an error dialog for the returned code.
 */
package com.privatro.datamall.page.login;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.ErrorCodeSink;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class ForgetPasswordSuccessHandler implements ErrorCodeSink {
    private ForgetPasswordFragment fragment;

    ForgetPasswordSuccessHandler( ForgetPasswordFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onDone(int code) {
        fragment.dismissLoading();
        SweetAlertDialog dialog;
        // The notice is formatted with the fragment's emailAddress before the branch, so it is
        // built even when the error dialog is shown instead.
        String resetNotify = String.format(fragment.getStringRes(R.string.forgot_success), fragment.emailAddress);
        if ( code == 0 ) {
            dialog = new SweetAlertDialog(fragment.getActivity(), 3)
                    .setTitleText( fragment.getStringRes(R.string.general_thank_you) )
                    .setContentText( resetNotify )
                    .setConfirmText( fragment.getStringRes(R.string.title_next) ).setConfirmClickListener( new OpenResetPasswordListener( fragment ) );
            // Back press and outside touch cannot close it, so the Next button, which opens the
            // reset screen through OpenResetPasswordListener, is how the dialog ends.
            dialog.setCancelable(false);
        } else{
            ErrorMessages uMessage = ErrorMessages.getInstance();
            String errorMsg = uMessage.getErrorMessage(fragment.getActivity(), code);
            dialog = fragment.createDialog( errorMsg );
        }
        dialog.show();
    }
}
