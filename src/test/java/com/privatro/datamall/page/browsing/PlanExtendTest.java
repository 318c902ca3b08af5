/*
 * Signs up a subscriber, buys plan 401 starting today, and walks from the home status to the plan
 * status screen, where the extend and speed-up buttons each open a PlanListExtendActivity. shows()
 * searches every text in an activity's window and is also used by PlanPurchaseTest.
 */
package com.privatro.datamall.page.browsing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.page.transaction.Subscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Add-ons of a bought plan, from its status (home meter, the meter's arc): the extension and the
 * speed-up lists of the plan's operator, and the invoice of the add-on picked.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanExtendTest {

    static boolean shows(Activity activity, String text) {
        List<String> texts = new ArrayList<>();
        AppHost.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts.contains(text);
    }

    @Test
    public void extendAndSpeedUpListTheAddOnsOfThePlanAndOrderThePickedOne() throws Exception {
        Subscriber user = Subscriber.signUp();
        user.buy(401, Subscriber.day(0));
        AppHost.switchBack();
        // Home shows the bought plan only after it syncs, so the text is polled.
        AppHost.await(() -> shows(user.main, "China 7 days"));
        user.main.findViewById(R.id.rl_home_status).performClick();
        Activity meter = AppHost.open(user.main);
        meter.findViewById(R.id.arc_planstatus_progress).performClick();
        Activity status = AppHost.open(meter);

        // Both add-on lists open from the same status activity, one after the other.
        status.findViewById(R.id.btn_planstatus_menu_extend).performClick();
        PlanListExtendActivity extend = AppHost.open(status);
        AppHost.await(() -> extend.listView.getCount() == 2);
        assertEquals("[China 1 more day]", BrowsingTexts.of(extend.listView, R.id.tv_plan_name));

        status.findViewById(R.id.btn_planstatus_menu_speedup).performClick();
        PlanListExtendActivity speedUp = AppHost.open(status);
        AppHost.await(() -> speedUp.listView.getCount() == 2);
        assertEquals("[China speed-up]", BrowsingTexts.of(speedUp.listView, R.id.tv_plan_name));

        // The list has two rows but one plan name; the test orders from row 1 and waits for its
        // invoice to load.
        speedUp.listView.performItemClick(speedUp.listView.getChildAt(1), 1, 0);
        PlanInvoiceActivity invoice = AppHost.open(speedUp);
        AppHost.await(() -> invoice.loadingView.getVisibility() == View.GONE);
        assertEquals("MOP 10", ((TextView) invoice.findViewById(R.id.tv_planinvoice_price)).getText().toString());
        // The add-on's order starts today, the same day as the plan it adds to.
        assertEquals(Subscriber.day(0), invoice.order.date);
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.ll_planinvoice_payment_area).getVisibility());
    }
}
