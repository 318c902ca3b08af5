/*
 * Lets the user pick how to top up the transaction amount. onCreate loads the user's stored top-up
 * methods, reads the transaction from the intent, shows the amount in the profile currency, and
 * fills the screen through populateChannels. onPostCreate then places an order for that amount
 * with PaymentManager.makeOrder, which reports to the list-update callback. populateChannels shows
 * the stored methods in a ListView when getUserTopUpMethods returned a list, and otherwise builds
 * one clickable row per payment channel that supports the session currency.
 */
package com.privatro.datamall.page.topup;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.common.AppConfig;
import com.privatro.datamall.data.NonZeroPaymentChannelList;
import com.privatro.datamall.data.PaymentChannel;
import com.privatro.datamall.data.StoredCard;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.IntResultCallback;
import com.privatro.dmsdk.callback.OrderParams;
import com.privatro.dmsdk.callback.PaymentManager;
import com.privatro.dmsdk.callback.StringResultCallback;

import java.util.ArrayList;
import java.util.List;

public class SelectPaymentMethodActivity extends BaseActivity {

	final String simpleClassName = this.getClass().getSimpleName();

	LayoutInflater inflater2;

	SelectPaymentMethodAdapter channelAdapter;
	private NonZeroPaymentChannelList paymentChannelList;

	/**
	 * Read from the intent; its rating is the recharge amount used both for the label and for the
	 * order.
	 */
	AppConfig transaction;
	String planName;
	OrderParams balanceRequest;

	Context context;

	private LinearLayout topupPaymentLayout;

	String channelName;

	ListView channelListView;
	ProgressBar progressBar;
	TextView paymentLabel;

	String thankYouMessage = "";

	List<String> channelNames;

	/**
	 * Pairs of stored card and channel. Null selects the inline channel rows, while any list, even
	 * an empty one, selects the ListView.
	 */
	ArrayList<Pair<StoredCard, PaymentChannel>> userTopupList = null;

	/**
	 * Both callbacks are created at construction with this activity; topupListCallback is the one
	 * given to makeOrder.
	 */
	IntResultCallback balanceCallback = new PaymentOrderCallback(this);
	private StringResultCallback topupListCallback = new PaymentListUpdateCallback(this);

	private TextView rechargeValueView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_payment_method);

		context = this;

		inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rechargeValueView = (TextView) findViewById(R.id.tv_selectpayment_rechargevalue);
		channelListView = (ListView) findViewById(R.id.listView);
		progressBar = (ProgressBar) findViewById(R.id.pb_selectpayment);
		paymentLabel = (TextView) findViewById(R.id.tv_payment);
		topupPaymentLayout = (LinearLayout) findViewById(R.id.ll_topup_payment);

		userTopupList = StoredCard.getUserTopUpMethods(this);
		new StringBuilder("userTopupList:").append(userTopupList);

		thankYouMessage = getStringRes(R.string.general_thank_you);

		if (getIntent() != null) {
			transaction = getIntent().getParcelableExtra("transactionObj");
			planName = getIntent().getStringExtra("planName");
		}

		new StringBuilder("onCreate transactionObj:").append(transaction);

		getSupportActionBar().setTitle(getString(R.string.title_topup));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		channelNames = new ArrayList<String>();

		progressBar.setVisibility(View.VISIBLE);

		// Shows the amount with the profile currency as prefix, using formatWithPrefix.
		rechargeValueView.setText(
				CommonUtils.formatWithPrefix(
						AuthController.getInstance().getProfileData().currency,
						transaction.rating));

		paymentChannelList = new NonZeroPaymentChannelList(this);

		populateChannels();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The order takes its currency from the profile and null as its third argument. Its
		// immediate result always goes to handleError, whether or not it is zero.
		balanceRequest = new OrderParams(transaction.rating, AuthController.getInstance().getProfileData().currency, null);

		int topupListResult = PaymentManager.getInstance().makeOrder(balanceRequest, topupListCallback);

		handleError(topupListResult);
	}

	private void populateChannels() {
		getLayoutInflater();
		ArrayList<PaymentChannel> filteredChannels;

		if (userTopupList != null) {
			// The progress bar is hidden in both branches; only the stored-method branch shows the
			// ListView.
			channelListView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);

			channelAdapter = new SelectPaymentMethodAdapter(this, SelectPaymentMethodActivity.this);
			channelListView.setAdapter(channelAdapter);
			channelListView.setOnItemClickListener(new SelectPaymentItemClickListener(this));

		} else {
			channelListView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);

			filteredChannels = new ArrayList<PaymentChannel>();
				
			// The filter uses the session currency, while the recharge text and the order use the
			// profile currency.
			for (PaymentChannel paymentChannel : paymentChannelList) {
                if(paymentChannel.supportCurrencies.contains(AuthController.getInstance().getSession().getCurrency())){
                    filteredChannels.add(paymentChannel);
                }
            }

			for (PaymentChannel paymentChannel : filteredChannels) {
				View payView = inflater2.inflate(R.layout.list_item_otherpayment_regular, null);
				
				OtherPaymentViewHolder holder = new OtherPaymentViewHolder(payView);

				new StringBuilder("topupDescription:").append(paymentChannel.description.toLowerCase());
				String icName = "ic_channel_";

				// The icon is resolved by name, so paychannelId 7 looks up the drawable
				// "ic_channel_7". getIdentifier returns 0 when no drawable has that name.
				String fullName = icName + paymentChannel.paychannelId;
				int resourceId = getResources().getIdentifier(fullName, "drawable", getPackageName());
				holder.iconView.setImageResource(resourceId);
				holder.labelView.setText(paymentChannel.description);

				// Each row gets its own listener bound to its channel, so a tap needs no position
				// lookup.
				payView.setOnClickListener(new PaymentMethodItemClickListener(this, paymentChannel));

				// Rows are appended to the layout in the filtered order.
				topupPaymentLayout.addView(payView);
			}
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home closes the screen without confirmation.
			finish();
			return true;

		default:

			break;
		}

		return super.onOptionsItemSelected(item);
	}

}
