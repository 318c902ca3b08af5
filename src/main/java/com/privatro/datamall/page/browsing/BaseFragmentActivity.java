package com.privatro.datamall.page.browsing;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.astuetz.PagerSlidingTabStrip;
import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;

/**
 * Country lists in tabs, one page per continent. The layout named by getLayoutId holds the pager
 * (R.id.pager) and its tab strip (R.id.tabs); the search menu item is action_search.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
    // Page order: each entry is a continent id, which also indexes pageTitles.
    int[] pageIds;
    CharSequence[] pageTitles;

    public abstract int getLayoutId();

    // Builds the page of one continent id.
    protected abstract android.support.v4.app.Fragment createFragment(int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        pageTitles = getResources().getTextArray(R.array.continent_names);
        pageIds = new int[pageTitles.length];
        for (int i = 0; i < pageIds.length; i++) {
            pageIds[i] = i;
        }
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FilterPagerAdapter(this, getSupportFragmentManager()));
        ((PagerSlidingTabStrip) findViewById(R.id.tabs)).setViewPager(pager);
        // Themes without an action bar give null here.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.country_list_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
