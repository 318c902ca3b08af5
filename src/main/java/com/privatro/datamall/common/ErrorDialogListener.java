package com.privatro.datamall.common;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

final class ErrorDialogListener implements k {

    private ConfirmListener listener;
    private g dialog;
    private int retCode;
    private ErrorMessages owner;


    ErrorDialogListener(ErrorMessages owner, ConfirmListener listener, g dialog, int retCode) {

        this.owner = owner;
        this.listener = listener;
        this.dialog = dialog;
        this.retCode = retCode;

    }

    /**
     * Calls a() on the clicked dialog before notifying the listener. With a null listener, only
     * a() runs.
     */
    @Override public final void a(g sweetAlertDialog) {

        sweetAlertDialog.a();

        if (listener != null) {
            listener.onConfirm();
        }
    }
}
