package com.privatro.datamall.page.transaction;

/**
 * Closes the dialog it is attached to and does nothing else.
 */
final class DismissDialogListener implements com.ontbee.legacyforks.cn.pedant.SweetAlert.k
{
    private TransactionPlanDetailActivity activity;

    DismissDialogListener(TransactionPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.ontbee.legacyforks.cn.pedant.SweetAlert.g dialog) {
        dialog.a();
    }
}
