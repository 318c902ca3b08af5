package com.privatro.datamall.page.status;

import android.support.v4.app.af;
import android.support.v4.app.bb;

import com.privatro.datamall.data.Plan;

/*
 * Returns the fragment for each page of the plan status screen.
 */
public final class PlanStatusPagerAdapter extends bb {

    private PlanStatusActivity activity;

    public PlanStatusPagerAdapter(PlanStatusActivity activity, af fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * CODE_0 plans get usage2, speed and detail pages; other plans get usage2, speed, usage and
     * detail. Any position past those cases returns the detail page. Keep this order in sync with
     * the tab listeners and TabPageChangeListener.
     */
    @Override
    public final android.support.v4.app.s a(int position) {
        if (activity.plan.planType == Plan.CODE_0) {
            if (position == 0) {
                return PlanStatusUsageFragment2.newInstance(activity.plan);
            } else if (position == 1) {
                return PlanStatusSpeedFragment.newInstance(activity.plan, activity.speedInfo);
            } else {
                return PlanStatusDetailFragment.newInstance(activity.plan);
            }
        } else {
            if (position == 0) {
                return PlanStatusUsageFragment2.newInstance(activity.plan);
            } else if (position == 1) {
                return PlanStatusSpeedFragment.newInstance(activity.plan, activity.speedInfo);
            } else if (position == 2) {
                return PlanStatusUsageFragment.newInstance(activity.plan);
            } else {
                return PlanStatusDetailFragment.newInstance(activity.plan);
            }
        }
    }

    /**
     * Must match the branches in a(). CODE_0 has three pages and every other plan type has four.
     */
    @Override
    public final int b() {
        if (activity.plan.planType == Plan.CODE_0) {
            return 3;
        } else {
            return 4;
        }
    }
}
