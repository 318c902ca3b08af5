/*
 * Opens PlanListActivity the way MainActivity does for all countries and waits for its 13 rows
 * before each test. Each child screen (categories, filter, country picker, sorting) is opened by a
 * tap and returned through AppHost.returnResult. After that, awaitReload waits for the list's
 * cursor to be replaced, so the asserts read the new content. The recreation test instead feeds
 * the results by hand into a freshly built activity.
 */
package com.privatro.datamall.page.browsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.data.PlansTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

/**
 * The plan list of every country (as MainActivity opens it): category, filter with its country
 * picker, each sort, and pull-to-refresh from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanListTest {
    /**
     * Replaced by the recreated activity in one test, so the helpers always read the current list.
     */
    private PlanListActivity plans;

    @Before
    public void openAllPlans() throws Exception {
        AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        main.startActivity(new Intent(main, PlanListActivity.class));
        plans = AppHost.open(main);
        AppHost.await(() -> plans.listView.getCount() == 13);
    }

    /**
     * Plan names in the order shown, as "[a, b]".
     */
    private String names() {
        return BrowsingTexts.of(plans.listView, R.id.tv_plan_name);
    }

    private void awaitReload(Activity child) throws Exception {
        // Holds the cursor shown before the result. The reload is detected by identity, so any new
        // cursor counts even if it holds the same rows.
        Object shown = plans.adapter.getCursor();
        AppHost.returnResult(plans, child);
        AppHost.await(() -> plans.adapter.getCursor() != shown);
    }

    @Test
    public void categoryOfAnEnterpriseShowsItsPlansUnderItsName() throws Exception {
        plans.findViewById(R.id.toolbar_title).performClick();
        PlanCategoriesActivity categories = AppHost.open(plans);
        ListView rows = categories.findViewById(R.id.listView);
        // The header row, then the stand-in's one enterprise.
        assertEquals("[Reward Club plans]", BrowsingTexts.of(rows, R.id.tv_binding_name));
        // Position 1 skips the header row; the last argument is the row id handed to the click
        // listener.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        awaitReload(categories);
        assertEquals("Reward Club", ((TextView) plans.findViewById(R.id.toolbar_title)).getText().toString());
        // No plan of the stand-in belongs to an enterprise.
        assertEquals(View.VISIBLE, plans.emptyLayout.getVisibility());
    }

    @Test
    public void filterByTypeAndPickedCountry() throws Exception {
        plans.findViewById(R.id.btn_filter).performClick();
        PlanFilterActivity filter = AppHost.open(plans);
        filter.findViewById(R.id.btn_filter_day_only).performClick();
        filter.findViewById(R.id.tv_filter_country).performClick();
        PlanFilterCountryCTMActivity picker = AppHost.open(filter);
        RecyclerView countries = picker.findViewById(R.id.rv_filter_country);
        // Eleven countries must load before their rows can be laid out.
        AppHost.await(() -> countries.getAdapter().getItemCount() == 11);
        // The result is unused because only the layout pass is needed, so that getChildAt below
        // returns a row view.
        BrowsingTexts.of(countries, R.id.countryNameEn);
        countries.getChildAt(4).performClick(); // Japan, after Australia, China, France, Hong Kong
        AppHost.returnResult(filter, picker);
        assertEquals("Japan", ((TextView) filter.findViewById(R.id.tv_filter_country)).getText().toString());

        filter.findViewById(R.id.btn_filter_apply).performClick();
        // Applying returns the filter's result; day plans only, in Japan, leaves just Japan 5
        // days.
        awaitReload(filter);
        assertEquals("[Japan 5 days]", names());
        assertEquals("Japan", ((TextView) plans.findViewById(R.id.countryCodeTextView)).getText().toString());
        assertEquals("Daily plans", ((TextView) plans.findViewById(R.id.planTypeTextView)).getText().toString());
    }

    @Test
    public void eachSortOrdersTheListByItsKey() throws Exception {
        // Each button is paired by index with the expected start of the list in firstThree.
        int[] buttons = {R.id.btn_sort_price, R.id.btn_sort_day, R.id.btn_sort_data, R.id.btn_sort_unit_price,
                R.id.btn_sort_recommend, R.id.btn_sort_latest};
        String[] firstThree = {
                "China 1 GB, Hong Kong 3 days, South Africa 1 GB", // cost
                "Hong Kong 3 days, Japan 5 days", // day plans first, fewest days
                "China 1 GB, South Africa 1 GB, UK 2 GB", // data plans first, least data (1 GB tie by row)
                "Japan 3 GB, China 1 GB, UK 2 GB", // price per MB of the data plans below any price per day
                "South Africa 1 GB", // highest favour priority
                "South Africa 1 GB, Australia 7 days, USA 7 days"}; // same listing day: highest plan id
        for (int i = 0; i < buttons.length; i++) {
            // The sorting screen is opened again for each key, since every pick finishes it.
            plans.onOptionsItemSelected(new RoboMenuItem(R.id.action_sorting));
            PlanSortingActivity sorting = AppHost.open(plans);
            sorting.findViewById(buttons[i]).performClick();
            awaitReload(sorting);
            // names() starts with "[", so the prefix is compared from index 1; for "South Africa 1
            // GB" that is characters 1 to 17 of the shown text.
            assertEquals(firstThree[i], names().substring(1, 1 + firstThree[i].length()));
        }
        // Points sort only enterprise plans.
        plans.onOptionsItemSelected(new RoboMenuItem(R.id.action_sorting));
        PlanSortingActivity sorting = AppHost.open(plans);
        assertEquals(View.GONE, sorting.findViewById(R.id.btn_sort_point).getVisibility());
    }

    @Test
    public void sortAndFilterPickedWhileTheListWasRecreatedApplyBeforeItsMenuIsBuilt() throws Exception {
        plans.findViewById(R.id.btn_filter).performClick();
        PlanFilterActivity filter = AppHost.open(plans);
        filter.findViewById(R.id.btn_filter_day_only).performClick();
        filter.findViewById(R.id.btn_filter_apply).performClick();
        plans.onOptionsItemSelected(new RoboMenuItem(R.id.action_sorting));
        PlanSortingActivity sorting = AppHost.open(plans);
        sorting.findViewById(R.id.btn_sort_price).performClick();
        // The system recreated the list meanwhile: results arrive after onStart, before the menu.
        PlanListActivity recreated = Robolectric.buildActivity(PlanListActivity.class, plans.getIntent()).create().start().get();
        recreated.onActivityResult(PlanRequest.FILTER_REQUEST.ordinal(), Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        recreated.onActivityResult(PlanRequest.SORTING_REQUEST.ordinal(), Activity.RESULT_OK, shadowOf(sorting).getResultIntent());
        // The helpers from here on read the recreated list.
        plans = recreated;
        // Day plans only, cheapest first.
        AppHost.await(() -> names().startsWith("[Hong Kong 3 days, China 7 days, Japan 5 days,"));
        assertEquals(9, plans.listView.getCount());
    }

    @Test
    public void pullToRefreshBringsThePlansTheStandInAddedSinceTheLastSync() throws Exception {
        // As if the last sync was before the South Africa plan was published.
        plans.getContentResolver().delete(PlansTable.CONTENT_URI, "planid = 951", null);
        // Notifying observers of the deleted row lets the cursor-backed list drop to 12 rows.
        plans.getContentResolver().notifyChange(PlansTable.CONTENT_URI, null);
        // commit() writes the timestamp before the refresh reads it, so the refresh asks for plans
        // newer than 1.
        plans.prefs.edit().putLong("plan_latest_timestamp", 1).commit();
        AppHost.await(() -> plans.listView.getCount() == 12);

        // SwipeRefreshLayout has a setter for its listener but no getter, so the private field is
        // read to fire a refresh without a gesture.
        SwipeRefreshLayout refresh = plans.swipeRefresh;
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // Waits both for the spinner to stop and for plan 951 to come back.
        AppHost.await(() -> !refresh.isRefreshing() && plans.listView.getCount() == 13);
        assertTrue(names().contains("South Africa 1 GB"));
    }
}
