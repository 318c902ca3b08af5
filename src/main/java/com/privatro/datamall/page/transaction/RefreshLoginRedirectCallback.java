/*
 * Completes the sign-out started by RefreshConfirmListener. It dismisses the 403 dialog, then
 * starts MainActivity from the listener's fragment with EXTRA_DIRECT_TO naming SignInFragment and
 * FLAG_ACTIVITY_CLEAR_TOP set.
 */
package com.privatro.datamall.page.transaction;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.login.SignInFragment;
import com.privatro.dmsdk.callback.CodeListener;

final class RefreshLoginRedirectCallback implements CodeListener {
    private RefreshConfirmListener listener;
    private cn.pedant.SweetAlert.SweetAlertDialog dialog;

    RefreshLoginRedirectCallback(RefreshConfirmListener refreshConfirmListener, cn.pedant.SweetAlert.SweetAlertDialog g) {
        this.listener = refreshConfirmListener;
        this.dialog = g;
    }

    /**
     * The sign-out result code is not checked; the redirect happens for any value.
     */
    @Override
    public final void onCode(int i) {
        dialog.dismiss();
        Intent intent = new Intent(this.listener.fragment.getActivity(), MainActivity.class);
        intent.putExtra("EXTRA_DIRECT_TO", SignInFragment.class.getSimpleName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.listener.fragment.startActivity(intent);
    }
}
