package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Tutorial step reset 2 alternate mode click listener, bound to {@link TutorialFragment}.
 *
 */
final class Step7AltClickListener implements View.OnClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    Step7AltClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // This does the same as Step7ClickListener: it opens reset step 2 (position 7) with the
        // second title and description.
        owner.showDetailFragment(7, owner.goTitle2.getText().toString(), owner.goDesc2.getText().toString());
    }
}
