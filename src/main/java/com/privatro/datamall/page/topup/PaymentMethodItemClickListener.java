/*
 * Click handler for one PaymentChannel row in SelectPaymentMethodActivity. It reads the card type
 * text from the row and fills the activity's shared transaction with the balance request name, the
 * profile currency, the channel id and the card type. It then starts PaymentMethodByWeb or
 * CreatePaymentMethodActivity, passing the plan name and that transaction.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.data.PaymentChannel;
import com.privatro.dmsdk.callback.AuthController;

final class PaymentMethodItemClickListener implements View.OnClickListener {
    private SelectPaymentMethodActivity activity;
    private PaymentChannel item;

    PaymentMethodItemClickListener(SelectPaymentMethodActivity activity, PaymentChannel item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_listitem_otherpayment);
        String cardType = textView.getText().toString();
        String msg = activity.simpleClassName;
        StringBuilder sb = new StringBuilder();
        sb.append("card_type: ").append(cardType);

        // Channels 101, 102 and 201 are paid through a web page
        Intent intent;
        // Any other id, such as 103, opens CreatePaymentMethodActivity instead.
        if (item.paychannelId == 101 || item.paychannelId == 102 || item.paychannelId == 201) {
            intent = new Intent(activity, PaymentMethodByWeb.class);
        } else {
            intent = new Intent(activity, CreatePaymentMethodActivity.class);
        }

        // The transaction object belongs to the activity, so each click overwrites the values set
        // by an earlier click.
        activity.transaction.name = activity.balanceRequest.name;
        activity.transaction.description = AuthController.getInstance().getProfileData().currency;
        // The channel id goes into transaction.count, and PaymentWebViewClient later compares
        // count with 201 to choose how it handles redirect URLs.
        activity.transaction.count = item.paychannelId;
        activity.transaction.label = cardType;
        intent.putExtra("planName", activity.planName);
        intent.putExtra("transactionObj", activity.transaction);
        activity.startActivity(intent);
    }
}
