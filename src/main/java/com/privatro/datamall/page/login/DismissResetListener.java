package com.privatro.datamall.page.login;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.OnSweetClickListener;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * OK button after a code resend. It only closes the dialog, and the user stays on the reset page.
 */
final class DismissResetListener implements OnSweetClickListener {
    private ForgetPasswordResetFragment fragment;

    DismissResetListener( ForgetPasswordResetFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.a();
    }
}
