/*
 * Click handler that flips showGoTutorial and passes the new value to updateTutorialState, so each
 * click alternates between the two tutorial states.
 */
package com.privatro.datamall.connectiontest;

import android.view.View;

/**
 * Toggles the tutorial flag and updates the tutorial state
 */
final class ToggleClickListener implements View.OnClickListener {

    private TutorialFragment activity;

    ToggleClickListener(final TutorialFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.showGoTutorial = !activity.showGoTutorial;
        activity.updateTutorialState(activity.showGoTutorial);
    }
}
