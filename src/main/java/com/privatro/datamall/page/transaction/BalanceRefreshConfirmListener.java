/*
 * Confirm handler for a dialog on the balance screen: confirming asks AppLogic to sign out, and
 * BalanceLoginRedirectCallback, given this listener and the dialog, finishes the redirect to
 * sign-in.
 */
package com.privatro.datamall.page.transaction;

import com.privatro.dmsdk.callback.AppLogic;

final class BalanceRefreshConfirmListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    final BalanceRecordFragment fragment;

    BalanceRefreshConfirmListener(BalanceRecordFragment balanceRecordFragment) {
        this.fragment = balanceRecordFragment;
    }

    @Override
    public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog alertDialog) {
        AppLogic.getInstance().signOut(new BalanceLoginRedirectCallback(this, alertDialog));
    }
}
