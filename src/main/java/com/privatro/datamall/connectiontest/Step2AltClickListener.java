package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Tutorial step 2 alternate mode click listener, bound to {@link TutorialFragment}.
 *
 */
final class Step2AltClickListener implements View.OnClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    Step2AltClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // This does the same as Step2ClickListener: it opens detail position 2 with the second
        // title and description.
        owner.showDetailFragment(2, owner.goTitle2.getText().toString(), owner.goDesc2.getText().toString());
    }
}
