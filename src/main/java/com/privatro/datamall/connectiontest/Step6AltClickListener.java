package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Tutorial step reset 1 alternate mode click listener, bound to {@link TutorialFragment}.
 *
 */
final class Step6AltClickListener implements View.OnClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    Step6AltClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // This does the same as Step6ClickListener: it opens reset step 1 (position 6) with the
        // first title and description.
        owner.showDetailFragment(6, owner.goTitle1.getText().toString(), owner.goDesc1.getText().toString());
    }
}
