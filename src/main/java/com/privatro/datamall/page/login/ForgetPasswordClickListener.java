/*
 * Button click callback that forwards every click, together with the clicked view, to
 * ForgetPasswordFragment.selectLoginType.
 */
package com.privatro.datamall.page.login;

import android.view.View;

final class ForgetPasswordClickListener implements View.OnClickListener {
    private ForgetPasswordFragment fragment;

    ForgetPasswordClickListener( ForgetPasswordFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectLoginType(v);
    }
}
