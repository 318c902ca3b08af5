package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Tutorial step reset 2 click listener, bound to {@link TutorialFragment}.
 *
 */
final class Step7ClickListener implements View.OnClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    Step7ClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Position 7 is reset step 2, and it reuses the second title and description views.
        owner.showDetailFragment(7, owner.goTitle2.getText().toString(), owner.goDesc2.getText().toString());
    }
}
