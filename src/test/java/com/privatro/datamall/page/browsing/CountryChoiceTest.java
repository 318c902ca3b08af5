package com.privatro.datamall.page.browsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Choosing a country: the popular grid from home's purchase button, all countries by continent and
 * the country search, each ending on the plan list of the chosen country.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryChoiceTest {
    private MainActivity main;

    @Before
    public void start() throws Exception {
        AppHost.phoneWithServer();
        main = AppHost.launch();
    }

    @Test
    public void popularGridOpensThePlansOfTheTappedCountry() throws Exception {
        main.findViewById(R.id.bt_home_purchase).performClick();
        Activity grid = AppHost.open(main);
        RecyclerView countries = grid.findViewById(R.id.rv_popular_country);
        // Rows appear only after the countries load, so the count is polled before the texts are
        // read.
        AppHost.await(() -> countries.getAdapter().getItemCount() == 5);
        // The stand-in's popular countries (by MCC), in English name order.
        assertEquals("[China, Hong Kong, Japan, South Korea, Thailand]", BrowsingTexts.of(countries, R.id.countryNameEn));

        // Index 2 is Japan in the order asserted above; the layout pass in BrowsingTexts.of made
        // the row views exist.
        countries.getChildAt(2).performClick();
        PlanListActivity plans = AppHost.open(grid);
        // The list has three rows but only two plan names, so one of its rows carries no plan
        // name.
        AppHost.await(() -> plans.listView.getCount() == 3);
        assertEquals("[Japan 3 GB, Japan 5 days]", BrowsingTexts.of(plans.listView, R.id.tv_plan_name));
        assertEquals("Japan", ((android.widget.TextView) plans.findViewById(R.id.countryCodeTextView)).getText().toString());
    }

    @Test
    public void aLocatedCountryOutsideThePopularOnesComesFirst() throws Exception {
        // A phone located in France, which is not among the five popular countries, puts France
        // first and raises the count to six.
        AppHost.locatedIn(48.86, 2.35, "FR");
        main.findViewById(R.id.bt_home_purchase).performClick();
        Activity grid = AppHost.open(main);
        RecyclerView countries = grid.findViewById(R.id.rv_popular_country);
        AppHost.await(() -> countries.getAdapter().getItemCount() == 6);
        assertEquals("[France, China, Hong Kong, Japan, South Korea, Thailand]", BrowsingTexts.of(countries, R.id.countryNameEn));
    }

    @Test
    public void allCountriesByContinentReturnThePickToTheCaller() throws Exception {
        // The grid that has the all-countries button (MainActivity builds its Intent beside the other).
        main.startActivity(new android.content.Intent(main, PopularCountryGridActivity.class));
        Activity grid = AppHost.open(main);
        grid.findViewById(R.id.btn_all_country).performClick();
        AllCountryListFragmentActivity all = AppHost.open(grid);
        ViewPager pager = all.findViewById(R.id.pager);
        // Page 1 holds the Europe list; idling lets the pager create that page's fragment before
        // it is looked up.
        pager.setCurrentItem(1);
        AppHost.idle();
        ListView europe = BrowsingTexts.page(all, 1).findViewById(android.R.id.list);
        AppHost.await(() -> europe.getCount() == 2);
        assertEquals("[France, United Kingdom]", BrowsingTexts.of(europe, R.id.countryNameZh));

        europe.performItemClick(europe.getChildAt(0), 0, 0);
        // Picking a country finishes the list at once, and returning its result makes the grid
        // finish too, handing the country code up as country_filter.
        assertTrue(all.isFinishing());
        AppHost.returnResult(grid, all);
        assertTrue(grid.isFinishing());
        assertEquals("FR", shadowOf(grid).getResultIntent().getStringExtra("country_filter"));
    }

    @Test
    public void searchByTypedTextListsMatchesAndReturnsThePick() throws Exception {
        main.findViewById(R.id.bt_home_purchase).performClick();
        Activity grid = AppHost.open(main);
        grid.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        CountrySearchActivity search = AppHost.open(grid);
        ListView results = search.findViewById(android.R.id.list);
        ((EditText) search.findViewById(R.id.searchEditText)).setText("ou");
        // "ou" appears in both "South" names, so two countries match.
        AppHost.await(() -> results.getCount() == 2);
        assertEquals("[South Africa, South Korea]", BrowsingTexts.of(results, R.id.countryNameZh));

        ((EditText) search.findViewById(R.id.searchEditText)).setText("xyz");
        // A text that matches nothing shows the no-result view.
        AppHost.await(() -> search.noResultView.getVisibility() == View.VISIBLE);

        ((EditText) search.findViewById(R.id.searchEditText)).setText("kor");
        // "kor" matches "Korea" despite the capital K, so the search ignores case; only one
        // country remains.
        AppHost.await(() -> results.getCount() == 1);
        results.performItemClick(results.getChildAt(0), 0, 0);
        // The pick goes back through the grid to MainActivity, which then opens the plan list of
        // that country.
        AppHost.returnResult(grid, search);
        AppHost.returnResult(main, grid);
        PlanListActivity plans = AppHost.open(main);
        // Two rows for one plan name, as in the other plan lists.
        AppHost.await(() -> plans.listView.getCount() == 2);
        assertEquals("[Korea 7 days]", BrowsingTexts.of(plans.listView, R.id.tv_plan_name));
    }
}
