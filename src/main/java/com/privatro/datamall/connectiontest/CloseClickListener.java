package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Close button click listener, bound to {@link TutorialFragment}; finishes the activity.
 *
 */
final class CloseClickListener implements View.OnClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    CloseClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Finishes the whole host activity, not just the fragment.
        owner.getActivity().finish();
    }
}
