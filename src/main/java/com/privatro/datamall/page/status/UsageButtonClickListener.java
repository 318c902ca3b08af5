/*
 * Turns a usage button click into a PlanStatusDailyLauncher task that is handed to
 * StatusBarTinter's runWhenReady with the fragment's activity.
 */
package com.privatro.datamall.page.status;

import android.view.View;

import com.statusbar.tint.StatusBarTinter;

final class UsageButtonClickListener implements View.OnClickListener
{
    /**
     * The launcher reads this field to get the activity and meterStatus.
     */
    final PlanStatusMeterFragment fragment;

    UsageButtonClickListener(PlanStatusMeterFragment parenttab)
    {
        fragment = parenttab;
    }

    @Override
    public final void onClick(View paramView)
    {
        StatusBarTinter.getInstance().runWhenReady(fragment.getActivity(), new PlanStatusDailyLauncher(this));
    }
}
