/*
 * Turns a stretch of text into a link that, when tapped, opens the URL given at construction in a
 * UrlDialog over the invoice activity.
 */
package com.privatro.datamall.page.browsing;

import android.text.style.ClickableSpan;
import android.view.View;

import com.privatro.datamall.page.settings.UrlDialog;

final class UrlClickSpan extends ClickableSpan {
    private PlanInvoiceActivity activity = null;
    private String url = null;

    UrlClickSpan(PlanInvoiceActivity owner,String address) {
        activity = owner;
        url = address;
    }

    @Override
    public final void onClick(View widget) {
            UrlDialog.showUrlDialog(activity,url);
    }
}
