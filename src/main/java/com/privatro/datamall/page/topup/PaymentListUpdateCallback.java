/*
 * Handles the result that refreshes the channel list of SelectPaymentMethodActivity. Although the
 * method is named onError, a code of 0 is success: the returned reference becomes the balance
 * request name and the list is shown. Any other code hides the list.
 */
package com.privatro.datamall.page.topup;

import android.view.View;

import com.privatro.dmsdk.callback.StringResultCallback;

final class PaymentListUpdateCallback implements StringResultCallback {
    private SelectPaymentMethodActivity activity;

    PaymentListUpdateCallback(SelectPaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int errorCode, String refId) {
        // Loading is dismissed in both cases, and afterwards the adapter, if one has been set,
        // redraws the list.
        activity.dismissLoading();
        if (errorCode == 0) {
            activity.balanceRequest.name = refId;
            activity.channelListView.setVisibility(View.VISIBLE);
        } else {
            activity.channelListView.setVisibility(View.GONE);
        }

        if (activity.channelAdapter != null) {
            activity.channelAdapter.notifyDataSetChanged();
        }
    }
}
