package com.privatro.datamall.page.login;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.OnSweetClickListener;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * OK button after a successful reset.
 */
final class FinishActivityListener implements OnSweetClickListener {
    private ForgetPasswordResetFragment fragment;

    FinishActivityListener( ForgetPasswordResetFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.a();
        // Finishes the whole host activity, not only this fragment.
        fragment.getActivity().finish();
    }
}
