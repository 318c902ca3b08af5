package com.privatro.datamall.connectiontest;

import android.widget.CompoundButton;

/**
 * Confirm check box listener, bound to {@link ConnectionDetailFragment}.
 *
 */
final class ConfirmCheckListener implements CompoundButton.OnCheckedChangeListener {
    private ConnectionDetailFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment bound fragment.
     */
    ConfirmCheckListener(ConnectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Checked state callback.
     *
     * @param buttonView selected button view
     * @param isChecked new checked status
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both the owner's callback and the fragment's own flag track the box. The callback is
        // told before the flag changes.
        fragment.callback.onToggle(isChecked);
        fragment.confirmed = isChecked;
    }
}
