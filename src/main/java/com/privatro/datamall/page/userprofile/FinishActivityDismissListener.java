package com.privatro.datamall.page.userprofile;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Finishes the fragment's host activity. Unlike the other listeners here, it never calls a() on
 * the dialog.
 */
final class FinishActivityDismissListener implements k {
    private ChangeMobileFragment fragment;

    FinishActivityDismissListener(ChangeMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(g sweetAlertDialog) {
        this.fragment.getActivity().finish();
    }
}
