/*
 * OK-button handler that ErrorMessages.showErrorDialog attaches to each error dialog. It carries
 * the caller's ConfirmListener so that the dismissal starts before the caller is notified.
 */
package com.privatro.datamall.common;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class ErrorDialogListener implements OnSweetClickListener {

    private ConfirmListener listener;
    private SweetAlertDialog dialog;
    private int retCode;
    private ErrorMessages owner;


    /**
     * Built by showErrorDialog; listener may be null.
     */
    ErrorDialogListener(ErrorMessages owner, ConfirmListener listener, SweetAlertDialog dialog, int retCode) {

        this.owner = owner;
        this.listener = listener;
        this.dialog = dialog;
        this.retCode = retCode;

    }

    /**
     * Calls dismissWithAnimation() on the clicked dialog before notifying the listener. With a null listener, only
     * that runs.
     */
    @Override public final void onClick(SweetAlertDialog sweetAlertDialog) {

        sweetAlertDialog.dismissWithAnimation();

        if (listener != null) {
            listener.onConfirm();
        }
    }
}
