/*
 * Lists the plans that extend the data or raise the speed of a plan the user already has, limited
 * to one country and operator and to the current listing window. Intent extras set the extension
 * type, the base plan type, the operator and the current bandwidth, and onCreateLoader turns them
 * into the single plan query run as loader 0. A swipe refresh resyncs plans through PlanManager,
 * and each result replaces the adapter's cursor.
 */
package com.privatro.datamall.page.browsing;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.PlansTable;
import com.privatro.dmsdk.callback.PlanManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlanListExtendActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks {
    ListView listView;
    SwipeRefreshLayout swipeRefresh;


    TextView searchResultView;

    String extendType;
    private String planType;
    SimpleCursorAdapter adapter;
    private String callTimeLabel;
    private SharedPreferences travelerPrefs;
    private Context appContext = null;
    RelativeLayout emptyLayout;

    //speed up
    private boolean isSpeedUp = false;
    private int maxKbps;
    private int currentKbps;
    private int operatorId;
    private String countryName;
    private String countryIso;

    // Starts a plan sync; a non-zero result stops the refresh indicator right away
    static void refreshPlans(PlanListExtendActivity activity) {
        activity.swipeRefresh.setRefreshing(true);
        if (PlanManager.getInstance().syncPlans(new ExtendUpdateFetchCallback(activity)) != 0) {
            activity.swipeRefresh.setRefreshing(false);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_extend_list);

        listView = (ListView) findViewById(R.id.list);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_nullnullchu);


        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);

        callTimeLabel = getStringRes(R.string.label_call_time_maxquota);

        if (getIntent() != null) {
            extendType = getIntent().getStringExtra("extendtype");
            planType = getIntent().getStringExtra("plantype");

            // Extras that are absent leave operatorId, maxKbps and currentKbps at -1 and isSpeedUp
            // false; an operatorId of -1 then goes into the query as is.
            operatorId = getIntent().getIntExtra("operatorId", -1);
            countryIso = getIntent().getStringExtra("countryISO");
            maxKbps = getIntent().getIntExtra("maxkpbs", -1);
            currentKbps = getIntent().getIntExtra("currentkbps", -1);
            isSpeedUp = getIntent().getBooleanExtra("isSpeedUp", false);
        }


        appContext = getApplicationContext();


        // extendtype must be present, because equals is called on it here and in onCreateLoader;
        // "EXTEND_DATA" gives the extend title and any other value the speed-up title.
        getSupportActionBar().setTitle(getString(extendType.equals("EXTEND_DATA") ? R.string.title_plan_extend : R.string.title_plan_speedup));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The result is set to OK at creation, so the caller receives OK even when the user just
        // backs out.
        setResult(RESULT_OK);

        travelerPrefs = getSharedPreferences("TRAVELERFREE", MODE_PRIVATE);

        // Parallel to the view ids below: each column at an index fills the view at the same
        // index, e.g. "noofday" goes to tv_valid_time.
        String[] from = {
                "planname",
                "currencycode",
                "cost",
                "noofday"

        };
        int[] to = {
                R.id.tv_plan_name,
                R.id.tv_currency,
                R.id.tv_price,
                R.id.tv_valid_time
        };

        adapter = new ExtendCursorAdapter(this, this, R.layout.list_item_plan_extend, null, from, to, 0x1);

        View headrView = getLayoutInflater().inflate(R.layout.header_plan_list, null);

        searchResultView = (TextView) headrView.findViewById(R.id.searchResultTextView);

        listView.addHeaderView(headrView);

        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ExtendPlanItemClickListener(PlanListExtendActivity.this));
        // Only loader 0 is started here; onCreateLoader ignores the id and always builds the plan
        // query.
        getSupportLoaderManager().initLoader(0, null, this);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(PlanListExtendActivity.this));


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:

                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // countryIso is the only bound argument; operatorId and currentKbps are numbers
        // concatenated into the text, and only plans without an enterprise are listed.
        String selection = "countryiso = ?";
        selection += " AND enterpriseid = ''";
        selection += " AND operatopid = " + operatorId;
        //add for extend get unit or preunit condition
        if (extendType.equals("EXTEND_SPEED")) {
            selection += " AND plantype = " + String.valueOf(Plan.CODE_102);
            // A speed-up list includes plans equal to the current bandwidth, while the other speed
            // path needs strictly more: with currentKbps 512, the first accepts 512 and above and
            // the second only values above 512.
            if (isSpeedUp) {
                selection += " AND bandwidthkbps >= " + currentKbps;
            } else {
                selection += " AND bandwidthkbps > " + currentKbps;

            }
        } else if (planType.equals(String.valueOf(Plan.CODE_4))) {
            selection += " AND plantype = " + String.valueOf(Plan.CODE_100);
        } else {
            selection += " AND plantype = " + String.valueOf(Plan.CODE_101);
        }
        //end of add

        String curDate = "'" + new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date()) + "'";
        // The fixed-width timestamp compares as text in time order, so only plans on sale at this
        // moment pass.
        selection += " AND onlistend >= " + curDate;
        selection += " AND onliststart <= " + curDate;
        AppLog.getInstance();
        AppLog.logWarning("PlanListExtendActivity", "mSelection:" + selection);
        // A null sort order leaves the row order to the content provider.
        return new CursorLoader(
                this,
                PlansTable.CONTENT_URI,
                null,
                selection,
                new String[]{String.valueOf(countryIso)},
                null
        );

    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        if (loader.getId() == 1) {
            if (cursor.moveToFirst()) {
                countryName = cursor.getString(cursor.getColumnIndex("countryname"));
            }
        } else if (loader.getId() == 0) {

            // changeCursor closes the previous cursor; the notification URI lets changes announced
            // on the plans URI reach the new one.
            adapter.changeCursor(cursor);
            cursor.setNotificationUri(getContentResolver(), PlansTable.CONTENT_URI);

        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // The adapter drops the cursor the loader is about to close.
        adapter.changeCursor(null);
    }

}
