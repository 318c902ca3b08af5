package com.privatro.datamall.page.transaction;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Finishes the change-invoice screen without going home or signing out.
 */
final class FinishActivityCallback implements k {
    private InvoiceUpdateCallback parent;

    FinishActivityCallback(InvoiceUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void a(g dialog) {
        parent.activity.finish();
    }
}
