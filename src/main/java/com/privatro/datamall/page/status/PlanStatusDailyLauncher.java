/*
 * Starts the daily plan status activity from the meter fragment's host activity, passing along the
 * fragment's meterStatus under the "meterStatus" extra key.
 */
package com.privatro.datamall.page.status;

import android.content.Intent;

final class PlanStatusDailyLauncher implements Runnable
{
    private UsageButtonClickListener clickListener;

    PlanStatusDailyLauncher(UsageButtonClickListener infoClickListener)
    {
        clickListener = infoClickListener;
    }

    @Override
    public final void run()
    {
        // The fragment is reached through the listener, so its activity and meterStatus are read
        // when the task runs, not when it was built.
        Intent intent = new Intent(clickListener.fragment.getActivity(), PlanStatusDailyActivity.class);
        intent.putExtra("meterStatus", clickListener.fragment.meterStatus);
        clickListener.fragment.getActivity().startActivity(intent);
    }
}
