package com.privatro.datamall.connectiontest;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Dismiss dialog
 */
final class DismissListener implements k {

    private TutorialFragment activity;

    DismissListener(final TutorialFragment activity) {
        this.activity = activity;
    }

    /**
     * Acts only on the dialog passed in, so one instance serves any dialog.
     */
    @Override
    public final void a(final g sDialog) {
        sDialog.a();
    }
}
