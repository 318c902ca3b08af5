/*
 * Closes the About screen when its toolbar navigation icon is tapped, so the icon acts as that
 * activity's back button.
 */
package com.privatro.datamall.page.settings;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    private SettingAboutActivity activity;

    FinishOnClickListener(SettingAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
