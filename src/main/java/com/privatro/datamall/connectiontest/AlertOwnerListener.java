package com.privatro.datamall.connectiontest;

/**
 * Alert callback listener, bound to {@link TutorialFragment}.
 *
 */
final class AlertOwnerListener implements com.ontbee.legacyforks.cn.pedant.SweetAlert.k {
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
    public final void a(com.ontbee.legacyforks.cn.pedant.SweetAlert.g sDialog) {
        sDialog.a();
    }
}
