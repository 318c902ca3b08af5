/*
 * Result callback for a resend-code request: it clears the loading indicator, then shows a success
 * dialog naming the address or an error dialog whose text ErrorMessages derives from the code.
 */
package com.privatro.datamall.page.login;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.ErrorCodeSink;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class ResendCodeResultHandler implements ErrorCodeSink {
    private ResendCodeClickListener parent;

    ResendCodeResultHandler( ResendCodeClickListener resendCodeClickListener){
        this.parent = resendCodeClickListener;
    }

    @Override
    public void onDone(int code) {
        // The fragment is reached through the click listener that created this handler.
        ForgetPasswordResetFragment fragment = parent.fragment;
        fragment.dismissLoading();
        SweetAlertDialog dialog;
        if ( code == 0 ) {
            // notify user for next action
            String resetNotify = String.format(fragment.getStringRes(R.string.forgot_success), fragment.emailInput.getText().toString());
            // The success dialog's OK button only closes it through DismissResetListener, leaving
            // the user on the reset screen.
            SweetAlertDialog resendSuccess = new SweetAlertDialog(fragment.getActivity(), 2)
                    .setTitleText( fragment.getStringRes(R.string.general_thank_you) )
                    .setContentText( resetNotify )
                    .setConfirmText( fragment.getStringRes(R.string.general_ok) ).setConfirmClickListener( new DismissResetListener( fragment ) );
            dialog = resendSuccess;
        } else {
            ErrorMessages uMessage = ErrorMessages.getInstance();
            String errorMsg = uMessage.getErrorMessage(fragment.getActivity(), code);
            // Any non-zero code falls through to the fragment's generic error dialog.
            dialog = fragment.createDialog( errorMsg );
        }
        dialog.show();
    }
}
