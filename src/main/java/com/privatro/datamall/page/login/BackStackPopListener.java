package com.privatro.datamall.page.login;

import com.privatro.datamall.common.ConfirmListener;

/**
 * OK button of a verification error: it pops the fragment back stack, if it holds an entry.
 */
final class BackStackPopListener implements ConfirmListener {
    private SmsVerificationFragment fragment;

    BackStackPopListener(SmsVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
