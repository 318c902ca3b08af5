/*
 * Keeps its fragment and, on each click, starts the guide activity, using the fragment's activity
 * as the intent context.
 */
package com.privatro.datamall.connectiontest;

import android.content.Intent;
import android.view.View;

/**
 * Title click listener, bound to {@link TutorialFragment}: opens the connection guide, the four
 * setup steps as tabs ({@link ConnectionTutActivity}).
 *
 */
final class GuideClickListener implements View.OnClickListener {
    /**
     * Held for the listener's whole life; every click starts a new guide activity.
     */
    private TutorialFragment owner;

    /**
     * Constructor.
     *
     * @param owner bound owner
     */
    GuideClickListener(TutorialFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.startActivity(new Intent(owner.getActivity(), ConnectionTutActivity.class));
    }
}
