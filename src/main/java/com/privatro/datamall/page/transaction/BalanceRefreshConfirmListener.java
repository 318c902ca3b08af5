package com.privatro.datamall.page.transaction;

import com.privatro.dmsdk.callback.AppLogic;

/**
 * Confirm action of the balance list's 403 dialog. It signs out, and then the callback redirects
 * to sign-in.
 */
final class BalanceRefreshConfirmListener implements com.ontbee.legacyforks.cn.pedant.SweetAlert.k {
    final BalanceRecordFragment fragment;

    BalanceRefreshConfirmListener(BalanceRecordFragment balanceRecordFragment) {
        this.fragment = balanceRecordFragment;
    }

    @Override
    public final void a(com.ontbee.legacyforks.cn.pedant.SweetAlert.g alertDialog) {
        AppLogic.getInstance().signOut(new BalanceLoginRedirectCallback(this, alertDialog));
    }
}
