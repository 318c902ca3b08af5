/*
 * Handles a tap on one payment channel of the invoice screen and picks the flow by the channel's
 * paychannelId. The three flows are a web payment screen, an in-app confirmation dialog that
 * charges through PlanManager, and the screen that creates a new payment method. Taps are dropped
 * while PlanInvoiceActivity.isClickAllowed refuses.
 */
package com.privatro.datamall.page.browsing;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import com.privatro.datamall.common.AppConfig;
import com.privatro.datamall.data.PaymentChannel;
import com.privatro.datamall.page.topup.CreatePaymentMethodActivity;
import com.privatro.datamall.page.topup.PaymentMethodByWeb;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class PaymentMethodClickListener implements View.OnClickListener {
    final PlanInvoiceActivity activity;
    private PaymentChannel paymentOption;

    PaymentMethodClickListener(PlanInvoiceActivity activity, PaymentChannel paymentOption) {
        this.activity = activity;
        this.paymentOption = paymentOption;
    }

    @Override
    public final void onClick(View view) {
        if (!PlanInvoiceActivity.isClickAllowed(activity))
            return;

        // The row's visible title is read from the tapped view and forwarded as the label of the
        // transaction record in the web and create flows.
        TextView textView = (TextView) view.findViewById(R.id.tv_listitem_otherpayment);
        String title = textView.getText().toString();
        int i = paymentOption.paychannelId;
        switch (i) {
            // Ids 101, 102 and 201 share the web flow, and the transaction record carries the
            // channel id itself in count.
            case 101:
            case 102:
            case 201:
                Intent intent = new Intent(activity, PaymentMethodByWeb.class);
                AppConfig transactionObj = new AppConfig();
                transactionObj.description = activity.getCurrency();
                transactionObj.rating = activity.getAmount();
                transactionObj.count = i;
                // The order id has the same form OpenOtherPaymentRunnable builds, planId + "_" +
                // orderSuffix, e.g. plan 7 with suffix x9 gives "7_x9".
                String orderid = activity.plan.planId + "_" + activity.orderSuffix;
                transactionObj.url = orderid;
                transactionObj.label = title;
                transactionObj.size = activity.plan.planId;
                transactionObj.name = activity.order.transactionId;
                transactionObj.version = 0;
                intent.putExtra("planName", activity.plan.planName);
                intent.putExtra("transactionObj", transactionObj);
                activity.startActivity(intent);
                break;
            // Id 301 stays on this screen. The message fills the title_pay_description format with
            // the channel description and the prefixed amount, and PaymentConfirmListener receives
            // 301 as its payment type.
            case 301:
                String description = paymentOption.description.toString();
                String message = String.format(activity.getResources().getString(R.string.title_pay_description),
                        description, CommonUtils.formatWithPrefix(activity.getCurrency(), activity.getAmount()));
                SweetAlertDialog dialog = new SweetAlertDialog(activity, 0)
                        .setTitleText(activity.getResources().getString(R.string.title_pay))
                        .setContentText(message)
                        .setConfirmText(activity.getResources().getString(R.string.title_confirm))/*确认*/
                        .setCancelText(activity.getResources().getString(R.string.title_cancel))/*取消*/
                        .showCancelButton(true)
                        .setConfirmClickListener(new PaymentConfirmListener(this, i));
                // Back press and outside taps cannot close the dialog, so only confirm or cancel
                // end it.
                dialog.setCancelable(false);
                dialog.show();
                break;
            // Any other id opens CreatePaymentMethodActivity. Unlike the web flow, this path sets
            // no url or version, and the plan name is wrapped in the gcm_msg_planname format
            // string.
            default:
                Intent intent2 = new Intent(activity, CreatePaymentMethodActivity.class);
                AppConfig transactionObj2 = new AppConfig();
                transactionObj2.name = activity.order.transactionId;
                transactionObj2.description = activity.getCurrency();
                transactionObj2.rating = activity.getAmount();
                transactionObj2.count = paymentOption.paychannelId;
                transactionObj2.size = activity.plan.planId;
                transactionObj2.label = title;
                intent2.putExtra("planName", String.format(activity.getString(R.string.gcm_msg_planname), activity.plan.planName));
                intent2.putExtra("transactionObj", transactionObj2);
                activity.startActivity(intent2);
                break;
        }
    }
}
