/*
 * Feeds the transaction screen's pager. Position 0 builds a TransactionRecordFragment and stores
 * it in activity.resultHandler, position 1 a BalanceRecordFragment, and any other position an
 * empty Fragment. Page count and titles both come from the title_fragment_transaction string
 * array.
 */
package com.privatro.datamall.page.transaction;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;

import com.privatro.ctm.sdkdatamall.R;

public final class TransactionPagerAdapter extends FragmentStatePagerAdapter {

    private TransactionActivity activity;

    public TransactionPagerAdapter(TransactionActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    // Fragment shown on the page at the given position.
    @Override
    public final Fragment getItem(int position) {
        if (position == 0) {
            // Each time the state adapter recreates page 0, resultHandler is replaced with the new
            // fragment.
            activity.resultHandler = TransactionRecordFragment.newInstance(activity);
            return activity.resultHandler;
        } else if (position == 1) {
            return BalanceRecordFragment.newInstance(activity);
        }
        return new Fragment();
    }

    // Number of pages.
    @Override
    public final int getCount() {
        return activity.context.getResources().getStringArray(R.array.title_fragment_transaction).length;
    }

    // Title of the page at the given position.
    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles index the same array, so position must be below its length.
        return activity.getResources().getStringArray(R.array.title_fragment_transaction)[position];
    }
}
