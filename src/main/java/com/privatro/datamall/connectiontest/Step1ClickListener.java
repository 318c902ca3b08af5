package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Tutorial step 1 click listener, bound to {@link TutorialFragment}.
 *
 */
final class Step1ClickListener implements View.OnClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    Step1ClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Opens detail position 1, passing the current text of the first title and description
        // views.
        owner.showDetailFragment(1, owner.goTitle1.getText().toString(), owner.goDesc1.getText().toString());
    }
}
