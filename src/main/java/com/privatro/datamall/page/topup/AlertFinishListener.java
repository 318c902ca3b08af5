/*
 * Click handler for a SweetAlert button that dismisses the dialog at once, with no animation, and
 * then finishes the web payment activity it was built with.
 */
package com.privatro.datamall.page.topup;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class AlertFinishListener implements OnSweetClickListener {
    private PaymentMethodByWeb webActivity;

    AlertFinishListener(PaymentMethodByWeb webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
        webActivity.finish();
    }
}
