/*
 * Item click handler for the payment list in SelectPaymentMethodActivity. It wraps the tapped
 * position in a PaymentConfirmRunnable and passes it, together with the activity, to
 * StatusBarTinter's runWhenReady.
 */
package com.privatro.datamall.page.topup;

import android.view.View;
import android.widget.AdapterView;

import com.statusbar.tint.StatusBarTinter;

final class SelectPaymentItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * PaymentConfirmRunnable and its dialog listeners reach the activity through this field, as
     * outer.activity.
     */
    final SelectPaymentMethodActivity activity;

    SelectPaymentItemClickListener(SelectPaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Runnable confirmTask = new PaymentConfirmRunnable(this, position);
        StatusBarTinter.getInstance().runWhenReady(activity, confirmTask);
    }
}
