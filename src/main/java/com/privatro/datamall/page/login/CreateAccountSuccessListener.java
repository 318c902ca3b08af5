/*
 * Handles the confirm click of a SweetAlertDialog by closing it and ending the hosting activity,
 * with MainActivity launched first when the flag given to the constructor is set. The fragment and
 * the flag are stored at construction and read only on the click.
 */
package com.privatro.datamall.page.login;

import android.app.Activity;
import android.content.Intent;

import com.privatro.datamall.MainActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * OK button of the login-success dialog: it restarts MainActivity when asked to, then finishes
 * the login screens with RESULT_OK.
 */
final class CreateAccountSuccessListener implements OnSweetClickListener {
    private CreateAccountPhoneFragment fragment;
    private boolean showPhoneDialog;

    CreateAccountSuccessListener(CreateAccountPhoneFragment fragment, boolean showPhoneDialog) {
        this.fragment = fragment;
        this.showPhoneDialog = showPhoneDialog;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        if (showPhoneDialog) {
            Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
            // With CLEAR_TOP, a MainActivity already in the task is brought forward and the
            // activities above it are closed, instead of a second copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
        }
        // The result is set before finish so that the caller receives RESULT_OK.
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }
}
