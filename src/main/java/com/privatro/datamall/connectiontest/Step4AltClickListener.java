package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Tutorial step 4 alternate mode click listener, bound to {@link TutorialFragment}.
 *
 */
final class Step4AltClickListener implements View.OnClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    Step4AltClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // This does the same as Step4ClickListener: it opens detail position 4 with the fourth
        // title and description.
        owner.showDetailFragment(4, owner.goTitle4.getText().toString(), owner.goDesc4.getText().toString());
    }
}
