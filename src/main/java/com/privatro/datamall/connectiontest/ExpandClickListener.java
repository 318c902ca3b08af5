package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Connection test start click listener, bound to {@link TutorialFragment}.
 * Ignored while a test is pending.
 *
 */
final class ExpandClickListener implements View.OnClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    ExpandClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Clicks while a test is pending do nothing, so this listener never starts a second test
        // on top of one in progress. The progress views are shown and the result texts hidden
        // before the test starts.
        if (!owner.testPending) {
            owner.checkProgress.setVisibility(View.VISIBLE);
            owner.resultProgress.setVisibility(View.VISIBLE);
            owner.checkText.setVisibility(View.GONE);
            owner.resultText.setVisibility(View.GONE);
            owner.startConnectionTest();
        }
    }
}
