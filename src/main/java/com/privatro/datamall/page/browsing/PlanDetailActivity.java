package com.privatro.datamall.page.browsing;

import android.content.Intent;
import android.os.Bundle;
import android.support.util.MiscUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.page.login.LoginActivty;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback.PlanManager;

/**
 * Shows the plan of the "planObject" extra and asks the server for its description. Buying goes
 * on to the start-date calendar, after signing in when nobody is.
 */
public class PlanDetailActivity extends BaseActivity {
    Plan plan;
    TextView descriptionView;
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        plan = getIntent().getParcelableExtra("planObject");

        getSupportActionBar().setTitle(plan.planName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        descriptionView = (TextView) findViewById(R.id.tv_plandetail_description);
        loadingView = findViewById(R.id.pb_plandetail);
        ((TextView) findViewById(R.id.tv_plan_name)).setText(plan.planName);
        ((TextView) findViewById(R.id.tv_plan_desc)).setText(plan.operatorName);
        ((TextView) findViewById(R.id.tv_country_name)).setText(plan.countryName);
        // A days plan without a data limit is unlimited, as on the invoice screens.
        ((TextView) findViewById(R.id.tv_plandetail_data)).setText(plan.planType == Plan.CODE_4 && plan.totalUnit <= 0
                ? getStringRes(R.string.label_call_time_unlimited) : MiscUtils.formatCallTime(this, plan));
        ((TextView) findViewById(R.id.tv_plandetail_days)).setText(plan.noOfDay + " "
                + getResources().getQuantityString(R.plurals.plan_status_day, plan.noOfDay));
        ((TextView) findViewById(R.id.tv_price)).setText(MiscUtils.formatCost(this, plan));
        findViewById(R.id.btn_plandetail_buy).setOnClickListener(new BuyPlanClickListener(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        int result = PlanManager.getInstance().listPlanDetail(new DateRangeRequest(plan.planId, ""), new PlanDetailCallback(this));
        // A request that does not start leaves the description empty.
        if (result != 0) {
            loadingView.setVisibility(View.GONE);
        }
    }

    // Opens the start-date calendar, or the sign-in screen first when nobody is signed in.
    void buyPlan() {
        if (!AuthController.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, LoginActivty.class));
            return;
        }
        Intent intent = new Intent(this, CalenderActivity.class);
        intent.putExtra("planObject", plan);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
