/*
 * Runnable built by ExtendPlanItemClickListener that opens PlanInvoiceActivity for one plan. It
 * puts today's date as yyyyMMdd in "date", and in "dateExtra" a title from title_effective_time
 * filled with the plan's country name and today's date in the app's date_format pattern. The Plan
 * itself goes in "planObject".
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.Plan;
import com.privatro.dmsdk.callback.AuthController;

import java.text.SimpleDateFormat;
import java.util.Date;

final class PlanInvoiceLauncher implements Runnable {
    private ExtendPlanItemClickListener clickListener;
    private Plan plan;

    PlanInvoiceLauncher(ExtendPlanItemClickListener clickListener, Plan plan) {
        this.clickListener = clickListener;
        this.plan = plan;
    }

    @Override
    public final void run() {
        if(AuthController.getInstance().isLoggedIn()) {
            AuthController.getInstance().getSession();
        }

        String.valueOf(this.plan.planId);
        Intent intent = new Intent(this.clickListener.activity, PlanInvoiceActivity.class);
        // Both dates use the device's default time zone and locale, since SimpleDateFormat is
        // created without either.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String date = dateFormat.format(new Date());
        intent.putExtra("date", date);
        int titleResId = R.string.title_effective_time;
        String dateExtra = this.clickListener.activity.getString(R.string.date_format);
        dateExtra = (new SimpleDateFormat(dateExtra)).format(new Date());
        dateExtra = String.format(this.clickListener.activity.getString(titleResId), new Object[]{this.plan.countryName, dateExtra});
        intent.putExtra("dateExtra", dateExtra);
        // putExtra accepts a Plan only if Plan is Serializable or Parcelable.
        intent.putExtra("planObject", this.plan);
        this.clickListener.activity.startActivity(intent);
    }
}
