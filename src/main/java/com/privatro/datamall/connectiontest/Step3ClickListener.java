package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Tutorial step 3 click listener, bound to {@link TutorialFragment}.
 *
 */
final class Step3ClickListener implements View.OnClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    Step3ClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Opens detail position 3, passing the current text of the third title and description
        // views.
        owner.showDetailFragment(3, owner.goTitle3.getText().toString(), owner.goDesc3.getText().toString());
    }
}
