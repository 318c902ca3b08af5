package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Tutorial step reset 1 click listener, bound to {@link TutorialFragment}.
 *
 */
final class Step6ClickListener implements View.OnClickListener {
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    Step6ClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Position 6 is reset step 1, and it reuses the first title and description views.
        owner.showDetailFragment(6, owner.goTitle1.getText().toString(), owner.goDesc1.getText().toString());
    }
}
