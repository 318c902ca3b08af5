/*
 * Shows the purchasable data plans from the plans content provider in a list, narrowed by
 * category, country, plan type, roaming operator and the current listing window, and ordered by
 * the chosen sort. Starting state comes from intent extras and, after a payment, from saved
 * preferences. Pages for category, filter and sorting return through onActivityResult, which
 * updates the fields and restarts loader 0 so onCreateLoader rebuilds the query from them. Loader
 * 1 looks up the country name for the header, and a swipe refresh asks PlanManager to resync
 * plans.
 */
package com.privatro.datamall.page.browsing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.common.NetworkUtil;
import com.privatro.datamall.data.CountryTable;
import com.privatro.datamall.data.PlansTable;
import com.privatro.dmsdk.callback.PlanManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.statusbar.tint.StatusBarTinter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlanListActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Button filterButton;
    private TextView countryNameView;
    private TextView planTypeView;
    private TextView searchResultView;
    ListView listView;
    SwipeRefreshLayout swipeRefresh;
    String countryIso = null;
    String countryName;
    String callTimeUnlimited;
    SimpleCursorAdapter adapter;
    PlanCategory category = PlanCategory.ALL;
    PlanSortType sortingOption = PlanSortType.LATEST;
    PlanFilter planFilter = PlanFilter.ALL;
    private MenuItem sortingItem;
    private String newSorting;
    private String newCategory;
    private String newPlanType;
    private String newCountry;
    private String newEnterpriseId;
    private String newEnterpriseName;
    private Context appContext = null;
    private String operatorSelection = "";//for roaming
    private String operatorName = null;//for roaming
    private String enterpriseId;
    private String enterpriseName;
    boolean purchasePage;
    boolean countryFilterApplied = false;
    RelativeLayout emptyLayout;

    // Starts a plan sync; a non-zero result stops the refresh indicator right away
    static void refreshPlans(PlanListActivity activity) {
        activity.swipeRefresh.setRefreshing(true);
        activity.listView.setVisibility(View.VISIBLE);
        activity.emptyLayout.setVisibility(View.GONE);
        if (PlanManager.getInstance().syncPlans(new UpdateFetchCallback(activity)) != 0) {
            activity.swipeRefresh.setRefreshing(false);
            activity.adapter.notifyDataSetChanged();
        }
    }

    private void setToolbarArrow(boolean b) {
        if (b)
            toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);//arrow
        else
            toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);//no arrow
    }

    /**
     * Prefixes a column with its table name, e.g. qualify("countryMCC") gives
     * "plans_table.countryMCC"; only the PROMOTION and POPULAR country clauses use it.
     */
    private static String qualify(String s) {
        return "plans_table." + s;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_plan_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        filterButton = (Button) findViewById(R.id.btn_filter);
        countryNameView = (TextView) findViewById(R.id.countryCodeTextView);
        planTypeView = (TextView) findViewById(R.id.planTypeTextView);

        listView = (ListView) findViewById(R.id.list);

        emptyLayout = (RelativeLayout) findViewById(R.id.rl_nullnullchu);


        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);

        callTimeUnlimited = getStringRes(R.string.label_call_time_unlimited);

        // Get data from main activity
        if (getIntent() != null) {
            // A country from the caller starts loader 1 at once, so the header can show that
            // country's name from the country table.
            countryIso = getIntent().getStringExtra("country_filter");
            if (countryIso != null) {
                getSupportLoaderManager().restartLoader(1, null, this);
            }
            purchasePage = getIntent().getBooleanExtra("isPurchasePage", false);

            // Category, sorting and plan type arrive as enum ordinals; the -1 default leaves the
            // field's initial value (ALL, LATEST, ALL), and any value 0 or above must be a valid
            // ordinal.
            if (getIntent().getIntExtra("category", -1) >= 0)
                category = PlanCategory.values()[getIntent().getIntExtra("category", -1)];

            if (getIntent().getIntExtra("sorting", -1) >= 0)
                sortingOption = PlanSortType.values()[getIntent().getIntExtra("sorting", -1)];

            if (getIntent().getIntExtra("plantype", -1) >= 0)
                planFilter = PlanFilter.values()[getIntent().getIntExtra("plantype", -1)];
        }

        appContext = getApplicationContext();


        setSupportActionBar(toolbar);


        ActionBar actionBar = getSupportActionBar();

        // title
        updateToolbarTitle();


        //Restrict Plan Listing by User setting for roaming.
        AppLog.getInstance();
        AppLog.logWarning("PlanListActivity", "restrictPlanListing");

        // The operator clause is added only when the saved IP class is 2 and the device is roaming
        // on a network whose name has at least 5 characters; onCreateLoader then appends the
        // clause and binds operatorName as its last argument.
        if ((getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).getInt("PREF_LASTIPCLASS", -100) == 2) && (NetworkUtil.isNetworkRoaming(this))) {//roaming condition
            String new_network = NetworkUtil.getNetworkName(this);

            if ((new_network != null) && (new_network.length() >= 5)) {
                operatorSelection = " AND operatopid = ?";
                operatorName = new_network;
            }
        }


        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);


        //add Toolbar Title arrow
        setToolbarArrow(true);
        toolbarTitle.setEnabled(true);

        //Update country,category from prefs if returning to the plan list after payment


        boolean update_plan_list = prefs.getBoolean("goPlanListAfterPayment", false);

        //For after exit payment page, back to home page instead of plan list page issue
        boolean go_home = prefs.getBoolean("goHomeAfterPayment", false);


        // countryFilterApplied reflects only a country passed by the caller; a country restored
        // from preferences below does not set it, so the title stays clickable in that case.
        if (countryIso != null) {
            countryFilterApplied = true;
        }
        // After a payment the last sort, category, plan type, country and enterprise are restored,
        // unless this is the purchase page or the flow is going home. The strings go through
        // valueOf, so each must hold an enum constant name, such as the category saved in
        // onActivityResult.
        if (update_plan_list && !purchasePage && !go_home) {
            newSorting = prefs.getString("new_sorting", "");
            newCategory = prefs.getString("new_category", "");
            newPlanType = prefs.getString("new_plan_type", "");


            newCountry = prefs.getString("new_country", "");
            newEnterpriseId = prefs.getString("new_enterprise", "");
            newEnterpriseName = prefs.getString("new_enterpriseName", "");
            if (newSorting != null && newCategory != null && newPlanType != null && newCountry != null) {
                sortingOption = PlanSortType.valueOf(newSorting);
                category = PlanCategory.valueOf(newCategory);
                planFilter = PlanFilter.valueOf(newPlanType);
                countryIso = newCountry;
                if (newEnterpriseId != null) enterpriseId = newEnterpriseId;
                if (newEnterpriseName != null) enterpriseName = newEnterpriseName;

                updateToolbarTitle();
            }
        }

        toolbarTitle.setOnClickListener(new CategoriesClickListener(this));

        // On the purchase page, or when the caller fixed a country, the title loses its arrow and
        // is disabled, so the category picker cannot be opened.
        if (purchasePage || countryFilterApplied) {

            setToolbarArrow(false);
            toolbarTitle.setEnabled(false);

        } else {

            setToolbarArrow(true);
            toolbarTitle.setEnabled(true);

        }


        // from and to are parallel arrays: the column at each index fills the view at the same
        // index, e.g. "cost" goes to tv_price and "enterpriseid" to tv_binding_provider.
        String[] from = {
                "planname",
                "operatorname",
                "planid",
                "currencycode",
                "cost",
                "totalunit",
                "noofday",
                "plantype",
                "unitprice",
                "enterpriseid"
        };
        int[] to = {
                R.id.tv_plan_name,
                R.id.tv_plan_desc,
                R.id.tv_plan_id,
                R.id.tv_currency,
                R.id.tv_price,
                R.id.tv_call_time,
                R.id.tv_valid_time,
                R.id.tv_plan_type,
                R.id.tv_unit_price,
                R.id.tv_binding_provider
        };
        // The adapter starts with a null cursor; onLoadFinished supplies rows and onLoaderReset
        // removes them.
        adapter = new PlanCursorAdapter(this, this, R.layout.list_item_plan, null, from, to, 0x1);
        // Header showing the search result count
        View headrView = getLayoutInflater().inflate(R.layout.header_plan_list, null);

        searchResultView = (TextView) headrView.findViewById(R.id.searchResultTextView);

        // The header is added before setAdapter, which ListView requires on older platform
        // versions; it also takes list position 0, so item positions passed to the click listener
        // are shifted by one.
        listView.addHeaderView(headrView);

        listView.setDivider(null);
        listView.setAdapter(adapter);
        //Updating the list view using cursor loader manager
        getSupportLoaderManager().initLoader(0, null, this);


        filterButton.setOnClickListener(new FilterClickListener(this));


        listView.setOnItemClickListener(new PlanItemClickListener(PlanListActivity.this));

        swipeRefresh.setOnRefreshListener(new PlanListRefreshListener(PlanListActivity.this));

        // Analytics logging
        Bundle param = new Bundle();
        // The analytics event carries the country code from the intent or from the preferences
        // restore, and null when neither set one.
        param.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, countryIso);
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, param);

    }


    /**
     * For ENTERPRISE the title is enterpriseName, which is null until an enterprise has been picked or
     * restored.
     */
    private void updateToolbarTitle() {
        // Categories other than the four listed fall to the "all" title.
        switch (category) {
            case ENTERPRISE:
                toolbarTitle.setText(enterpriseName);
                break;
            case ALL:
                toolbarTitle.setText(getString(R.string.category_all));
                break;
            case POPULAR:
                toolbarTitle.setText(getString(R.string.category_popular));
                break;
            case PROMOTION:
                toolbarTitle.setText(getString(R.string.category_favor));
                break;
            default:
                toolbarTitle.setText(getString(R.string.category_all));
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.plan_list_activity_actions, menu);

        // sortingItem is assigned only here. Before the menu is built, the icon updates in
        // onActivityResult and applyFilterResult are skipped, and the icon is set here instead.
        sortingItem = menu.findItem(R.id.action_sorting);
        // The sort icon is looked up by name, e.g. sortingOption LATEST gives drawable
        // "ic_sort_latest"; getIdentifier returns 0 when no drawable has that name.
        int resId = getResources().getIdentifier("ic_sort_" + sortingOption.toString().toLowerCase(), "drawable", getPackageName());
        sortingItem.setIcon(resId);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.action_sorting) {
            //Open sorting page

            OpenSortingRunnable openTask = new OpenSortingRunnable(this);

            // The sorting page is not started here directly; StatusBarTinter runs the task once it
            // reports ready.
            StatusBarTinter.getInstance().runWhenReady(this, openTask);
            return true;
        } else if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultChanged, Intent intent) {
        super.onActivityResult(requestCode, resultChanged, intent);

        // A cancelled child page leaves every field unchanged and skips the reload at the end.
        if (resultChanged == Activity.RESULT_CANCELED)
            return;

        // requestCode is used as an index into PlanRequest.values(), so each child page must be
        // started with the ordinal of its request type.
        switch (PlanRequest.values()[requestCode]) {
            case CATEGORY_REQUEST:
                try {
                    if (intent.getIntExtra("category", -1) >= 0)
                        category = PlanCategory.values()[intent.getIntExtra("category", -1)];
                    enterpriseId = intent.getStringExtra("enterprise");
                    enterpriseName = intent.getStringExtra("enterpriseName");
                    //For later user
                    prefs.edit().putString("new_category", category.toString()).commit();
                    prefs.edit().putString("new_enterprise", enterpriseId).commit();
                    prefs.edit().putString("new_enterpriseName", enterpriseName).commit();

                    updateToolbarTitle();

                } catch (Exception e) {
                }


                break;
            case FILTER_REQUEST:
                // A null country here means all countries, but countryFilterApplied is only ever
                // set to true, never cleared.
                countryIso = intent.getStringExtra("country_filter");

                if (countryIso != null) {
                    countryFilterApplied = true;
                    // countryName from the filter page is what onLoadFinished shows for loader 0;
                    // loader 1 is not restarted on this path.
                    countryName = intent.getStringExtra("country_filter_name");
                }
                applyFilterResult(intent);
                break;

            case SORTING_REQUEST:
                if (intent.getIntExtra("sorting", -1) >= 0)
                    sortingOption = PlanSortType.values()[intent.getIntExtra("sorting", -1)];

                int resId = getResources().getIdentifier("ic_sort_" + sortingOption.toString().toLowerCase(), "drawable", getPackageName());
                if (sortingItem != null)
                    sortingItem.setIcon(resId);

                break;
            default:
                break;
        }

        // Every handled result, including unknown request types, restarts loader 0, so
        // onCreateLoader rebuilds the selection from the updated fields.
        getSupportLoaderManager().restartLoader(0, null, this);

    }

    private void applyFilterResult(Intent data) {

        // Each extra defaults to -1, so a value the filter page leaves out keeps its current
        // setting.
        if (data.getIntExtra("category", -1) >= 0)
            category = PlanCategory.values()[data.getIntExtra("category", -1)];


        if (data.getIntExtra("sorting", -1) >= 0)
            sortingOption = PlanSortType.values()[data.getIntExtra("sorting", -1)];

        if (data.getIntExtra("plantype", -1) >= 0)
            planFilter = PlanFilter.values()[data.getIntExtra("plantype", -1)];

        new StringBuilder("category:").append(category.toString());
        new StringBuilder("sorting:").append(sortingOption.toString());
        new StringBuilder("plantype:").append(planFilter.toString());

        //Updating the view popular or favorite  when data changed
        updateToolbarTitle();


        //To update Menu Icon
        Resources r = getResources();
        // Before onCreateOptionsMenu has run, sortingItem is null and only the field is updated;
        // the menu picks up the icon when it is built.
        int resId = r.getIdentifier("ic_sort_" + sortingOption.toString().toLowerCase(), "drawable", getPackageName());
        if (sortingItem != null)
            sortingItem.setIcon(resId);
    }


    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String order;
        String selection;
        String allCountry;

        // Construct the query
        if (id == 1) {

            selection = "countryiso = ?";
            return new CursorLoader(
                    this,
                    CountryTable.CONTENT_URI,
                    null,
                    selection,
                    new String[]{String.valueOf(countryIso)},
                    null
            );
        } else {

            // Arguments are added in the same order as their ? marks: country, then enterprise,
            // then roaming operator.
            List<String> selectionArgs = new ArrayList<String>();

            //all(MCC)
            switch (category) {
                case PROMOTION:
                    // The stored preference text is appended after " in " as written, so it must
                    // itself be a valid SQL list in parentheses.
                    allCountry = "" + qualify("countryMCC") + " in " + prefs.getString("promote_country", "");
                    break;
                case POPULAR:
                    allCountry = "" + qualify("countryMCC") + " in " + prefs.getString("popular_country", "");
                    break;
                default:
                    // A condition that holds for every row with a non-null countryiso, giving the
                    // later " AND ..." clauses something to attach to.
                    allCountry = "countryiso = countryiso";
                    break;
            }

            //if country selected
            if (countryIso != null && !countryIso.equals("")) {
                // A chosen country replaces the category's country restriction, so the PROMOTION and
                // POPULAR lists are ignored.
                allCountry = "countryiso = ?";
                selectionArgs.add(countryIso);
            }


            switch (category) {

                case ENTERPRISE:
                    selection = allCountry + " AND enterpriseid = ?";
                    selectionArgs.add(String.valueOf(enterpriseId));
                    break;
                default:
                    // Every category except ENTERPRISE shows only plans with an empty enterpriseid.
                    selection = allCountry + " AND enterpriseid = ''";
                    break;
            }
            //User selected order
            switch (sortingOption) {
                case UNITPRICE:
                    // For enterprise lists the price sorts first group by isfree and paymenttype;
                    // other categories sort on price alone. For non-enterprise categories
                    // UNITPRICE, POINT and UNITPOINT all give the same order.
                    if (category.isEnterprise()) {


                        order = "isfree ASC, paymenttype ASC, unitprice ASC";
                    } else {
                        order = "unitprice ASC";
                    }
                    break;
                case POINT:
                    if (category.isEnterprise()) {

                        order = "isfree ASC, paymenttype DESC, enterprisecost ASC";
                    } else {
                        order = "unitprice ASC";
                    }
                    break;
                case UNITPOINT:
                    if (category.isEnterprise()) {

                        order = "isfree ASC, paymenttype DESC, unitprice ASC";
                    } else {
                        order = "unitprice ASC";
                    }
                    break;

                case PRICE:
                    if (category.isEnterprise()) {

                        order = "isfree ASC, paymenttype ASC, cost ASC";
                    } else {
                        order = "cost ASC";
                    }
                    break;
                case RECOMMEND://For favor
                    order = "favorpriority DESC";
                    break;
                case POPULAR:
                    order = "promotionid DESC";
                    break;
                case SORTING_UPDATE_TIMESTAMP:
                    order = "updatetimestamp DESC";
                    break;
                case BY_DAY:
                    order = "plantype DESC, noofday ASC";

                    break;
                case BY_DATA:

                    order = "plantype ASC, totalunit ASC";
                    break;
                default:
                    // LATEST has no case of its own and ends here, listing the plans that came on
                    // sale most recently first.
                    order = "onliststart DESC, planid DESC";
                    break;
            }

            switch (planFilter) {
                case DAY_ONLY:
                    // Plan type 4 is the daily type and 2 the volume type, matching the labels
                    // onLoadFinished puts in planTypeView.
                    selection += " AND plantype = 4";
                    break;
                case DATA_ONLY:
                    selection += " AND plantype = 2";
                    break;
                default:
                    break;
            }

            //for roaming
            selection += operatorSelection;
            if (operatorName != null && !operatorSelection.isEmpty()) {
                selectionArgs.add(operatorName);
            }

            // The timestamp has fixed-width fields from year down to second, so comparing it as
            // text gives time order; only plans whose listing window contains the current moment
            // pass.
            String curDate = "'" + new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date()) + "'";
            selection += " AND onlistend >= " + curDate;
            selection += " AND onliststart <= " + curDate;
            // Rows with a negative cost or a plan type of 100 or more are never listed. For
            // example, category ALL with no country, sort LATEST, filter ALL and no roaming gives
            // "countryiso = countryiso AND enterpriseid = '' AND onlistend >= now AND onliststart
            // <= now AND cost > -1 AND plantype < 100", with no arguments and order "onliststart
            // DESC, planid DESC".
            selection += " AND cost > -1";
            selection += " AND plantype < 100";
            AppLog.getInstance();
            AppLog.logWarning("PlanListActivity", "mSelection:" + selection);

            return new CursorLoader(
                    this,
                    PlansTable.CONTENT_URI,
                    null,
                    selection,
                    selectionArgs.toArray(new String[0]),
                    order
            );
        }

    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        if (loader.getId() == 1) {
            if (cursor.moveToFirst()) {
                // Only the first matching row is read; if the lookup finds none, the previous name
                // stays.
                countryName = cursor.getString(cursor.getColumnIndex("countryname"));
                countryNameView.setText(countryName);
            }
        } else if (loader.getId() == 0) {

            //for all country
            if (countryIso == null) {
                countryNameView.setText(getString(R.string.title_all_country));
            } else {
                // countryName comes from loader 1 or from the filter result; until one of them
                // supplies it, this label is set to null.
                countryNameView.setText(countryName);

            }
            if (planFilter == PlanFilter.DAY_ONLY) {
                planTypeView.setText(getString(R.string.title_daily_type));
            } else if (planFilter == PlanFilter.DATA_ONLY) {
                planTypeView.setText(getString(R.string.title_volume_type));
            } else {
                planTypeView.setText(getString(R.string.title_all_type));
            }

            searchResultView.setVisibility(View.VISIBLE);

            // While a sync runs the header shows a loading text instead of the count, because the
            // rows may be about to change.
            if (swipeRefresh.isRefreshing()) {
                searchResultView.setText(String.format(getString(R.string.title_loading)));
            } else {

                searchResultView.setText(String.format(getString(R.string.label_search_result),
                        String.valueOf(cursor.getCount()), getResources().getQuantityString(R.plurals.label_search_plan, cursor.getCount())));
            }


            // The empty view replaces the list only for zero rows outside a refresh, so a running
            // sync never shows "no plans".
            if (cursor.getCount() == 0 && !swipeRefresh.isRefreshing()) {
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {

                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
            // changeCursor closes the previous cursor; the notification URI lets changes announced
            // on the plans URI reach this cursor.
            adapter.changeCursor(cursor);
            cursor.setNotificationUri(getContentResolver(), PlansTable.CONTENT_URI);

        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // The reset cursor is about to be closed, so the adapter must drop its reference to it.
        adapter.changeCursor(null);
    }


    @Override
    protected void onResume() {

        super.onResume();
    }
}
