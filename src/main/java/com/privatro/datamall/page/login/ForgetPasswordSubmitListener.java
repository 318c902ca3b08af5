/*
 * Button click callback that hands each click and its view to
 * ForgetPasswordFragment.selectLoginType, exactly as ForgetPasswordClickListener does.
 */
package com.privatro.datamall.page.login;

import android.view.View;

final class ForgetPasswordSubmitListener implements View.OnClickListener {
    private ForgetPasswordFragment fragment;

    ForgetPasswordSubmitListener( ForgetPasswordFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectLoginType(v);
    }
}
