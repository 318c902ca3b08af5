package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Back button click listener, bound to {@link ConnectionDetailFragment}.
 *
 */
final class BackClickListener implements View.OnClickListener {
    private ConnectionDetailFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment bound fragment.
     */
    BackClickListener(ConnectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Click callback.
     *
     * @param v clicked view.
     */
    @Override
    public final void onClick(View v) {
        // This goes through the host activity's support fragment manager, so the fragment must
        // still be attached when the click arrives.
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
