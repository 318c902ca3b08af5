package com.privatro.datamall.page.userprofile;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Finishes the fragment's host activity. Unlike the other listeners here, it never calls dismissWithAnimation() on
 * the dialog.
 */
final class FinishActivityDismissListener implements OnSweetClickListener {
    private ChangeMobileFragment fragment;

    FinishActivityDismissListener(ChangeMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        this.fragment.getActivity().finish();
    }
}
