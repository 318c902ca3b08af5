/*
 * Dialog click callback for the password-reset success dialog that dismisses the dialog and then
 * ends the host activity.
 */
package com.privatro.datamall.page.login;

import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class FinishActivityListener implements OnSweetClickListener {
    private ForgetPasswordResetFragment fragment;

    FinishActivityListener( ForgetPasswordResetFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        // Finishing the activity, not only the dialog, leaves the whole reset screen; getActivity
        // must still be non-null when the button is pressed.
        fragment.getActivity().finish();
    }
}
