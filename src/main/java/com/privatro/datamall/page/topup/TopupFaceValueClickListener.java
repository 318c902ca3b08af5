/*
 * Starts payment-method selection for a tapped top-up amount. It reads the amount at the tapped
 * position from the last saved top-up amounts and stores it as the transaction's rating. It then
 * passes the transaction and a formatted plan name to SelectPaymentMethodActivity.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.common.AppConfig;
import com.privatro.datamall.data.TopupFace;
import com.privatro.dmsdk.callback.AuthController;

/**
 * <pre>
 *     The click for topup face value item.
 * </pre>
 */
final class TopupFaceValueClickListener implements AdapterView.OnItemClickListener {
  private TopupFragment fragment;

  TopupFaceValueClickListener(TopupFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(
      AdapterView<?> parent, View view, int position, long id
  ) {
    Intent intent = new Intent(fragment.getActivity(), SelectPaymentMethodActivity.class);
    // A fresh AppConfig is made only if the fragment has none; the fragment then keeps and reuses
    // it on later taps.
    if (fragment.transaction == null) {
      fragment.transaction = new AppConfig();
    }
    // The position indexes the same saved amounts list that FaceValueAdapter was built from.
    fragment.transaction.rating = TopupFace.getLastTopUpFace(fragment.getActivity()).amounts.get(position);
    // The currency and amount are joined without a space; for example, "USD" and 20 give "USD20"
    // inside the gcm_msg_topup format.
    intent.putExtra("planName",
        String.format(fragment.getString(R.string.gcm_msg_topup), AuthController.getInstance().getProfileData().currency + String.valueOf(fragment.transaction.rating))
    );
    intent.putExtra("transactionObj", fragment.transaction);
    fragment.startActivity(intent);
  }
}
