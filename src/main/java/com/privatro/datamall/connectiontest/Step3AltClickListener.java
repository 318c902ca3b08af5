package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Tutorial step 3 alternate mode click listener, bound to {@link TutorialFragment}.
 *
 */
final class Step3AltClickListener implements View.OnClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    Step3AltClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // This does the same as Step3ClickListener: it opens detail position 3 with the third
        // title and description.
        owner.showDetailFragment(3, owner.goTitle3.getText().toString(), owner.goDesc3.getText().toString());
    }
}
