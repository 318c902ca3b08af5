package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Tutorial step 2 click listener, bound to {@link TutorialFragment}.
 *
 */
final class Step2ClickListener implements View.OnClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    Step2ClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Opens detail position 2, passing the current text of the second title and description
        // views.
        owner.showDetailFragment(2, owner.goTitle2.getText().toString(), owner.goDesc2.getText().toString());
    }
}
