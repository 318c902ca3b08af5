/*
 * Holds a section and a signal chosen when it is created and, on click, opens the picture tutorial
 * with them as intent extras.
 */
package com.privatro.datamall.connectiontest;

import android.content.Intent;
import android.view.View;

import com.privatro.datamall.page.tutorial.TutorialSectionActivity;

/**
 * Step text click listener, bound to {@link ConnectionDetailFragment}: shows the step in pictures.
 *
 */
final class StepPicturesClickListener implements View.OnClickListener {
    private ConnectionDetailFragment fragment;
    private int section;
    private int signal;

    /**
     * Constructor.
     *
     * @param fragment bound fragment.
     * @param section picture section: 1 network mode and operators, 2 APN, 3 mobile data, 4 roaming,
     *                5 roaming off, 6 network reset.
     * @param signal 3 for 3G, 4 for 4G.
     */
    StepPicturesClickListener(ConnectionDetailFragment fragment, int section, int signal) {
        this.fragment = fragment;
        this.section = section;
        this.signal = signal;
    }

    @Override
    public final void onClick(View v) {
        final Intent intent = new Intent(fragment.getActivity(), TutorialSectionActivity.class);
        // For example, the APN step on 4G gives the intent position 2 and signal 4.
        intent.putExtra("position", section);
        intent.putExtra("signal", signal);
        // The fragment starts the activity itself, not through its host activity.
        fragment.startActivity(intent);
    }
}
