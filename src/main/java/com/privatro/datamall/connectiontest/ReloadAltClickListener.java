package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Click listener calling {@link TutorialFragment#onGoClicked()}.
 *
 */
final class ReloadAltClickListener implements View.OnClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    ReloadAltClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Delegates to onGoClicked on the owner, and the clicked view is not used.
        owner.onGoClicked();
    }
}
