package com.privatro.datamall.page.status;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.privatro.datamall.data.Plan;

/*
 * Returns the fragment for each page of the plan status screen.
 */
public final class PlanStatusPagerAdapter extends FragmentStatePagerAdapter {

    private PlanStatusActivity activity;

    public PlanStatusPagerAdapter(PlanStatusActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * CODE_0 throttle plans get meter, speed and detail pages; other plans get meter, speed, usage and
     * detail. Any position past those cases returns the detail page. Keep this order in sync with
     * the tab listeners and TabPageChangeListener.
     */
    @Override
    public final android.support.v4.app.Fragment getItem(int position) {
        if (activity.subscription.planThrottleType == Plan.CODE_0) {
            if (position == 0) {
                return PlanStatusMeterFragment.newInstance(activity.subscription);
            } else if (position == 1) {
                return PlanStatusSpeedFragment.newInstance(activity.subscription, activity.maxKbps);
            } else {
                return PlanStatusDetailFragment.newInstance(activity.subscription);
            }
        } else {
            if (position == 0) {
                return PlanStatusMeterFragment.newInstance(activity.subscription);
            } else if (position == 1) {
                return PlanStatusSpeedFragment.newInstance(activity.subscription, activity.maxKbps);
            } else if (position == 2) {
                return PlanStatusUsageFragment.newInstance(activity.subscription);
            } else {
                return PlanStatusDetailFragment.newInstance(activity.subscription);
            }
        }
    }

    /**
     * Must match the branches in getItem(). CODE_0 has three pages and every other throttle type has four.
     */
    @Override
    public final int getCount() {
        if (activity.subscription.planThrottleType == Plan.CODE_0) {
            return 3;
        } else {
            return 4;
        }
    }
}
