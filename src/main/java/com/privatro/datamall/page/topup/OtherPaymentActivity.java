/*
 * Lists the payment channels that accept the transaction's currency, with a cancel button and a
 * progress bar. onCreate reads the parcelable "transactionObj" and the plan name from the intent,
 * loads the plan whose id is transaction.size, and tints the status bar. It then filters the
 * non-zero channel list into filteredChannels and attaches the adapter and the item and close
 * listeners, each built around this instance.
 */
package com.privatro.datamall.page.topup;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseSupportFragment;
import com.privatro.datamall.common.AppConfig;
import com.privatro.datamall.data.NonZeroPaymentChannelList;
import com.privatro.datamall.data.PaymentChannel;
import com.privatro.datamall.data.Plan;
import com.privatro.dmsdk.callback.AckCodeCallback;
import com.statusbar.tint.StatusBarTinter;

import java.util.ArrayList;

public class OtherPaymentActivity extends BaseSupportFragment {

	LayoutInflater inflater;

	OtherPaymentAdapter channelAdapter;
	/**
	 * Filled once in onCreate with the channels whose supportCurrencies contains
	 * transaction.description.
	 */
	ArrayList<PaymentChannel> filteredChannels = new ArrayList<PaymentChannel>();
	private NonZeroPaymentChannelList paymentChannels;

	AppConfig transaction;
	String planName;
	Plan paymentOption;

	ProgressBar progressBar;

	AckCodeCallback purchaseCallback = new PurchaseResultCallback(this);

	ListView listView;

	private ImageView cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_payment_activity);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		cancelButton = (ImageView) findViewById(R.id.iv_otherpayment_cancel);
		listView = (ListView) findViewById(R.id.listView);
		progressBar = (ProgressBar) findViewById(R.id.pb_otherpayment);

		// transaction is dereferenced just below, so the intent must carry "transactionObj". With
		// no intent the screen finishes, but onCreate still runs to the end.
		if (getIntent() != null) {
			transaction = getIntent().getParcelableExtra("transactionObj");
			planName = getIntent().getStringExtra("planName");

			paymentOption = Plan.loadByPlanId(this, transaction.size);

		} else {
			finish();
		}

		paymentChannels = new NonZeroPaymentChannelList(this);

		// Applies a black tint at alpha 80 to this screen's status bar.
		StatusBarTinter.getInstance()
				.setAlpha(80)
				.setColor(Color.parseColor("#000000"))
				.apply(this);

		// The progress bar shows from the start and is hidden here only when no channel matches;
		// when channels match it stays visible.
		progressBar.setVisibility(View.VISIBLE);

		for (PaymentChannel paymentChannel : paymentChannels) {
            // A channel is kept only when its supportCurrencies.contains returns true for the
            // transaction description.
            if(paymentChannel.supportCurrencies.contains(transaction.description)){
                filteredChannels.add(paymentChannel);
            }
        }

		if (filteredChannels.isEmpty()) {
			progressBar.setVisibility(View.GONE);
		}

		channelAdapter = new OtherPaymentAdapter(this, OtherPaymentActivity.this);
		listView.setAdapter(channelAdapter);

		listView.setOnItemClickListener(new OtherPaymentItemClickListener(this));
		cancelButton.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
}
