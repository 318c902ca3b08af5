/*
 * Handles a SweetAlertDialog confirm click by dismissing that dialog with its animation;
 * TransactionPlanDetailActivity.showWarning attaches it to each warning it shows.
 */
package com.privatro.datamall.page.transaction;

final class DismissDialogListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener
{
    private TransactionPlanDetailActivity activity;

    DismissDialogListener(TransactionPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
    }
}
