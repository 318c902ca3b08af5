package com.privatro.datamall.connectiontest;

/**
 * Alert callback listener, bound to {@link TutorialFragment}.
 *
 */
final class AlertOwnerListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    AlertOwnerListener(TutorialFragment owner) {
        this.owner = owner;
    }

    /**
     * This is the alert library callback, and it acts only on the dialog it is handed.
     */
    @Override
    public final void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
    }
}
