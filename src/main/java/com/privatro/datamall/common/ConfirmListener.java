/*
 * Callback that ErrorDialogListener runs after dismissing an error dialog.
 */
package com.privatro.datamall.common;

public interface ConfirmListener {
    void onConfirm();
}
