package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Tutorial step 4 click listener, bound to {@link TutorialFragment}.
 *
 */
final class Step4ClickListener implements View.OnClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    Step4ClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Opens detail position 4, passing the current text of the fourth title and description
        // views.
        owner.showDetailFragment(4, owner.goTitle4.getText().toString(), owner.goDesc4.getText().toString());
    }
}
