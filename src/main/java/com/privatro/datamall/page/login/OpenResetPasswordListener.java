/*
 * Next-button handler for the forgot-password success dialog: it closes the dialog, replaces the
 * forgot-password screen with the email reset screen carrying the entered address, and hides the
 * keyboard.
 */
package com.privatro.datamall.page.login;

import android.os.Bundle;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

// Go to ForgetPasswordResetFragment
final class OpenResetPasswordListener implements OnSweetClickListener {
    private ForgetPasswordFragment fragment;

    OpenResetPasswordListener( ForgetPasswordFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        Bundle bundle = new Bundle();
        // The key must match the "userinput_email" key that ForgetPasswordResetFragment reads in
        // onCreateView, or the email field there stays unfilled.
        bundle.putString("userinput_email", fragment.emailAddress);

        // replace the current fragment with the reset fragment
        android.support.v4.app.FragmentTransaction ft2 = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        ft2.replace(R.id.container,  ForgetPasswordResetFragment.newInstance(bundle), "ForgetPasswordResetFragment");
        // Adding to the back stack lets the back button return to the forgot-password screen.
        ft2.addToBackStack("ForgetPasswordFragment");
        ft2.commit();

        AppUtils.hideKeyboardAndClearFocus(fragment.getActivity(), fragment.emailInput);
    }
}
