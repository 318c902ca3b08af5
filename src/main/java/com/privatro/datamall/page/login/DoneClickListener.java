/*
 * Button click callback for account creation: it calls the fragment's validateInput and starts
 * CreateAccountPhoneFragment.createAccount only when that returns true, so invalid input sends
 * nothing.
 */
package com.privatro.datamall.page.login;

import android.view.View;

final class DoneClickListener implements View.OnClickListener {
    private CreateAccountPhoneFragment fragment;

    DoneClickListener( CreateAccountPhoneFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if( fragment.validateInput() ) {
            CreateAccountPhoneFragment.createAccount(fragment);
        }
    }

}
