/*
 * Confirm handler for the 403 dialog built in TransactionRecordFragment.refreshData: confirming
 * asks AppLogic to sign out, and RefreshLoginRedirectCallback then dismisses the dialog and opens
 * sign-in.
 */
package com.privatro.datamall.page.transaction;

import com.privatro.dmsdk.callback.AppLogic;

final class RefreshConfirmListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    final TransactionRecordFragment fragment;

    RefreshConfirmListener(TransactionRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog alertDialog) {
        AppLogic.getInstance().signOut(new RefreshLoginRedirectCallback(this, alertDialog));
    }
}
