/*
 * Runs after the sign-out that BalanceRefreshConfirmListener starts: it closes the dialog it was
 * given and opens MainActivity with an EXTRA_DIRECT_TO extra naming SignInFragment.
 */
package com.privatro.datamall.page.transaction;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.login.SignInFragment;
import com.privatro.dmsdk.callback.CodeListener;

final class BalanceLoginRedirectCallback implements CodeListener {
    private BalanceRefreshConfirmListener listener;
    private cn.pedant.SweetAlert.SweetAlertDialog dialog;

    BalanceLoginRedirectCallback(BalanceRefreshConfirmListener balanceRefreshConfirmListener, cn.pedant.SweetAlert.SweetAlertDialog g) {
        this.listener = balanceRefreshConfirmListener;
        this.dialog = g;
    }

    /**
     * The code passed in is not checked, so the redirect happens for any sign-out result.
     */
    @Override
    public final void onCode(int i) {
        dialog.dismiss();
        Intent intent = new Intent(this.listener.fragment.getActivity(), MainActivity.class);
        intent.putExtra("EXTRA_DIRECT_TO", SignInFragment.class.getSimpleName());
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity instead of
        // stacking a new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.listener.fragment.startActivity(intent);
    }
}
