/*
 * Builds ViewPager pages from the page ids and titles held by a BaseFragmentActivity; the page
 * count is pageIds.length.
 */
package com.privatro.datamall.page.browsing;

public final class FilterPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private BaseFragmentActivity adapter;


    public FilterPagerAdapter(BaseFragmentActivity plansFragmentActivity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        adapter = plansFragmentActivity;
    }


    @Override
    public final android.support.v4.app.Fragment getItem(int position) {
        return adapter.createFragment(adapter.pageIds[position]);
    }


    @Override
    public final int getCount() {
        return adapter.pageIds.length;
    }


    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles are indexed by page id, not by position; for example, if pageIds is {2, 0},
        // position 0 shows pageTitles[2].
        return adapter.pageTitles[adapter.pageIds[position]];
    }

}
