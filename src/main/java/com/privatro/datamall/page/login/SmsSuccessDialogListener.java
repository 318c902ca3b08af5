/*
 * Completes SmsVerificationFragment's flow from the success dialog's confirm button, with
 * restartOnFinish chosen by whoever builds the listener. When it is set, MainActivity is started
 * with CLEAR_TOP before the host finishes. A MainActivity already in the task is then brought
 * forward, and the activities above it are closed.
 */
package com.privatro.datamall.page.login;

import android.app.Activity;
import android.content.Intent;

import com.privatro.datamall.MainActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Confirming the success dialog closes it, optionally restarts MainActivity, and finishes the host
 * activity with RESULT_OK.
 */
final class SmsSuccessDialogListener implements OnSweetClickListener {
    private SmsVerificationFragment fragment;
    private boolean restartOnFinish;

    SmsSuccessDialogListener(SmsVerificationFragment fragment, boolean restartOnFinish) {
        this.fragment = fragment;
        this.restartOnFinish = restartOnFinish;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        if (restartOnFinish) {
            Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
        }
        // The result is set before finish so that the caller receives RESULT_OK.
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }
}
