package com.privatro.datamall.page.transaction;

import com.privatro.dmsdk.callback.AppLogic;

/**
 * Confirm action of the 403 dialog. It signs out, and then the callback dismisses the dialog and
 * redirects.
 */
final class RefreshConfirmListener implements com.ontbee.legacyforks.cn.pedant.SweetAlert.k {
    final TransactionRecordFragment fragment;

    RefreshConfirmListener(TransactionRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.ontbee.legacyforks.cn.pedant.SweetAlert.g alertDialog) {
        AppLogic.getInstance().signOut(new RefreshLoginRedirectCallback(this, alertDialog));
    }
}
