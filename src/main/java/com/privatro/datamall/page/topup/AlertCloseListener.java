/*
 * Click handler for a SweetAlert button that closes the dialog with its dismiss animation and
 * leaves the web payment activity open.
 */
package com.privatro.datamall.page.topup;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class AlertCloseListener implements OnSweetClickListener {
    private PaymentMethodByWeb webActivity;

    AlertCloseListener(PaymentMethodByWeb webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
    }
}
