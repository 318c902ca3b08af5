/*
 * Runs a browser-based payment, then polls until the app's stored records show that it went
 * through. onCreate loads the dialog strings and reads the transaction. onPostCreate shows a
 * progress dialog and starts the payment through PlanManager.payByWeb when transaction.version is
 * 0, or PaymentManager.webPay otherwise, handing each a callback built on this activity.
 * loadPaymentPage posts the payment parameters into the WebView. showProcessingDialog acknowledges
 * the payment and calls checkPaymentUpdate, which checks the records and, through
 * refreshPaymentUpdate, retries after a delay until they match or the retry limit is reached. The
 * version also decides which manager requestBalanceUpdate acknowledges.
 */
package com.privatro.datamall.page.topup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.common.AppConfig;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.data.BalanceRecord;
import com.privatro.datamall.data.Message;
import com.privatro.datamall.data.SelectedPlan;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.ConfigHolder;
import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback.OrderParams;
import com.privatro.dmsdk.callback.PaymentManager;
import com.privatro.dmsdk.callback.PlanManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

import org.apache.http.util.EncodingUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

public class PaymentMethodByWeb extends BaseActivity {

	ProgressBar progressBar;

	WebView webView;

	/**
	 * Read from the intent in onCreate. Its name serves as the transaction id, its count as the
	 * channel code, and its version picks the plan path or the balance path.
	 */
	AppConfig transaction = null;
	/**
	 * Starts empty and is replaced only by a non-null extra, so it is never null in this class.
	 */
	private String planName = "";

	private String alipayTitle = "";
	private String tenpayTitle = "";

	String loadingMessage = "";
	String retcode15Message = "";

	String unknownErrorMessage = "";
	String sslErrorMessage = "";
	String sslMessage = "";

	String checkDetailMessage = "";
	String timeoutMessage = "";

	private String questionTitle = "";

	String successUrl = "";
	String failUrl = "";
	String cancelUrl = "";

	Context context = null;

	/**
	 * Stays -1 until the non-plan path records the profile balance before starting webPay;
	 * isUserBalanceUpdated compares against it.
	 */
	private float originalBalance = -1;

	SweetAlertDialog processingDialog;
	SweetAlertDialog resultDialog;

	ConfigHolder balanceRequest;
	/**
	 * Set to 2 by requestBalanceUpdate and to 0 when a data fetch fails to start;
	 * checkPaymentUpdate logs it.
	 */
	int paymentCheckCount = 0;

	SweetAlertDialog failDialog;
	SweetAlertDialog successDialog;

	/**
	 * Counts the delayed retries made by refreshPaymentUpdate against CommonUtils.poolSize.
	 */
	int purchaseLoopCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_payment_method_by_web);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		webView = (WebView) findViewById(R.id.webView);

		timeoutMessage = getString(R.string.title_transaction_timeout); 
		checkDetailMessage = getString(R.string.title_transaction_check_detail);

		unknownErrorMessage = getString(R.string.title_transaction_unknown_error);
		sslErrorMessage = getString(R.string.title_transaction_SSL_error);
		sslMessage = getString(R.string.title_transaction_SSL);

		retcode15Message = getString(R.string.retcode_15);
		loadingMessage = getString(R.string.title_loading);

		tenpayTitle = getString(R.string.title_question_pay_tenpay);
		alipayTitle = getString(R.string.title_question_pay_alipay);

		getSupportActionBar().setTitle(getString(R.string.title_confirm_order));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		Intent intent = getIntent();
		transaction = intent.getParcelableExtra("transactionObj");
		if (intent.getStringExtra("planName") != null) {
			planName = intent.getStringExtra("planName");
		}

		progressBar.setMax(100);
		progressBar.setVisibility(View.INVISIBLE);
		progressBar.setProgress(0);

		// Counts 101, 102 and 201 each set the question text shown in the progress dialog; any
		// other count leaves it empty.
		if (transaction != null) {
			if (transaction.count == 101) {
				questionTitle = alipayTitle;
			}
			if (transaction.count == 102) {

				questionTitle = tenpayTitle;
			}
			if (transaction.count == 201) {
				questionTitle = getStringRes(R.string.title_question_pay_normal);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home goes through onBackPressed, so it gets the same cancel confirmation as the back
			// key.
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Skips starting a payment when this instance already holds a failure dialog or a result
		// dialog.
		if (failDialog == null && resultDialog == null) {
			// processing dialog
			processingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
			processingDialog.getProgressHelper().setBarColor(
					Color.parseColor("#A5DC86"));
			processingDialog.setTitleText(loadingMessage);
			processingDialog.setContentText(questionTitle);
			processingDialog.setCancelable(false);
			processingDialog.show();

			// Carries the transaction name and count for whichever payment call runs below.
			balanceRequest = new ConfigHolder();
			balanceRequest.name = transaction.name;
			balanceRequest.code = transaction.count;

			// On the plan path, the request is keyed by transaction.size and carries the name,
			// rating and description as id, amount and reference.
			if (transaction.version == 0) {
                DateRangeRequest dateRangeRequest = new DateRangeRequest(transaction.size,"");

				dateRangeRequest.transactionId = transaction.name;
				dateRangeRequest.amount = transaction.rating;
				dateRangeRequest.reference = transaction.description;
				
				int result = PlanManager.getInstance().payByWeb(dateRangeRequest, balanceRequest, new PaymentResultHandler(this));
				// A non-zero return means the payment did not start. The progress dialog closes,
				// -1006 gets a retcode_999 dialog, and any other code goes to handleError.
				if (result != 0) {
					processingDialog.dismiss();
					if (result == -1006) {
						createDialog(getString(R.string.retcode_999)).setConfirmClickListener(new PaymentCancelDismissListener(this)).show();
					} else {
						handleError(result);
					}
				}

			} else {
				
				// Recorded before webPay, so that a later rise in the profile balance can be
				// detected.
				originalBalance = AuthController.getInstance().getProfileData().balance;
				OrderParams orderParams = new OrderParams(transaction.rating, transaction.description, transaction.name);
				int result2 = PaymentManager.getInstance().webPay(orderParams, balanceRequest, new PaymentMethodByWebCallback(this));
				
				if (result2 != 0) {
					processingDialog.dismiss();
					if (result2 == -1006) {
						createDialog(getString(R.string.retcode_999)).setConfirmClickListener(new WebPaymentFinishListener(this)).show();
					} else {
						handleError(result2);
					}
				}
			}
		}
	}

	final void requestBalanceUpdate() {
		if (transaction.version == 0) {
			// Sends a positive acknowledgement to whichever manager started the payment.
			PlanManager.getInstance().ackWebPay(true);
		} else {
			PaymentManager.getInstance().webPayAck(true);
		}
		paymentCheckCount = 2;
	}

	void checkPaymentResult(int result) {
		// Only result 0 is acted on; any other value returns with no dialog and no retry. Version
		// 0 needs both the SelectedPlan and the BalanceRecord, while other versions need a higher
		// balance and the BalanceRecord. Any missing piece starts another refresh round.
		if (result == 0) {
			
			
			if (transaction.version == 0) {
				if (isTransactionRecordUpdated() && isBalanceRecordUpdated()) {
					showUpdateSuccessDialog();
				} else {
					refreshPaymentUpdate();
				}
			}else{
				if (isUserBalanceUpdated() && isBalanceRecordUpdated()) {

					showUpdateSuccessDialog();

				} else {

					refreshPaymentUpdate();

				}
			}

		}
	}

	void showPaymentError(String title, String message, int resultCode) {
		// Both managers get a negative acknowledgement whatever the version, and the failure text
		// is saved as a message before the dialog shows.
		PlanManager.getInstance().ackWebPay(false);
		PaymentManager.getInstance().webPayAck(false);
		saveTransactionRecord(message);
		failDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(title).setContentText(message)
				.setConfirmText(getResources().getString(R.string.title_confirm))
				.setConfirmClickListener(new AlertFinishListener(this));
		failDialog.setCancelable(false);
		failDialog.show();
	}

	void showProcessingDialog(boolean confirmPlan) {
		// Closes the initial progress dialog if it is open, so only the new processing dialog
		// stays on screen.
		if (processingDialog != null && processingDialog.isShowing()) {
			processingDialog.dismiss();
		}
		resultDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
		resultDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
		resultDialog.setTitleText(loadingMessage);
		resultDialog.setContentText(getString(R.string.payinweb_processing));
		resultDialog.setCancelable(false);
		resultDialog.show();
		// Only version 0 confirms the plan purchase, rebuilding the same request as onPostCreate.
		// Both versions then acknowledge and start checking.
		if (confirmPlan && transaction.version == 0) {
			DateRangeRequest dateRangeRequest = new DateRangeRequest(transaction.size, "");
			dateRangeRequest.transactionId = transaction.name;
			dateRangeRequest.amount = transaction.rating;
			dateRangeRequest.reference = transaction.description;
			PlanManager.getInstance().ackPlanPurchase(true, dateRangeRequest);
		}
		requestBalanceUpdate();
		checkPaymentUpdate();
	}

	/**
	 * Decodes percent escapes and plus signs; for example, "a%2Fb+c" becomes "a/b c".
	 */
	public static String decodeUtf8(String value) throws UnsupportedEncodingException {
		return URLDecoder.decode(value, "UTF-8");
	}

	/**
	 * Requests a data refresh; if it cannot be started, checks the payment records directly.
	 */
	final void checkPaymentUpdate() {

		AppLog.getInstance().logInfo("PaymentMethodByWeb", "loadUpdate countWebPayment:" + paymentCheckCount);

		// A non-zero return means the fetch did not start. The records are then checked at once by
		// passing 0, which checkPaymentResult treats as success.
		int updateResult = AuthController.getInstance().startDataFetch(new BalanceUpdateListener(this));

		AppLog.getInstance().logInfo("PaymentMethodByWeb", "loadUpdate updateResult:" + updateResult);

		if (updateResult != 0) {
			paymentCheckCount = 0;

			checkPaymentResult(paymentCheckCount);
		}
	}

	private void refreshPaymentUpdate() {

		AppLog.getInstance().logInfo("PaymentMethodByWeb", "refreshUpdate purchaseLoop:" + purchaseLoopCount);

		// Each refresh round sends the positive acknowledgement again before it schedules the next
		// check.
		requestBalanceUpdate();

		// The counter rises before each delayed reload. With a poolSize of 3, the first three
		// failed checks each schedule a reload after longDelayMs, and the fourth shows the fail
		// dialog.
		if (purchaseLoopCount < CommonUtils.poolSize) {
			purchaseLoopCount++;
			new Handler().postDelayed(new ReloadPaymentRunnable(this), CommonUtils.longDelayMs);
		} else {

			showUpdateFailDialog();
		}
	}

	private void showUpdateFailDialog() {
		AppLog.getInstance().logInfo("PaymentMethodByWeb", "showUpdateFailDialog ");

		// Cancel goes to the home listener, and confirm, labelled with the wait text, goes to
		// ResetDialogListener.
		failDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(retcode15Message)
				.setContentText(getString(R.string.payinweb_fail)).setCancelText(getString(R.string.title_cancel))
				.setCancelClickListener(new HomeRedirectListener(this)).setConfirmText(getString(R.string.payinweb_wait))
				.setConfirmClickListener(new ResetDialogListener(this));
		failDialog.setCancelable(false);
		failDialog.show();
	}

	private void showUpdateSuccessDialog() {
		AppLog.getInstance().logInfo("PaymentMethodByWeb", "showUpdateSuccessDialog ");
		AppLog.getInstance().logInfo("PaymentMethodByWeb", "PaymentMethodByWeb isFinishing:" + isFinishing());

		// runOnUiThread runs the runnable at once when the caller is already on the UI thread, and
		// otherwise posts it there.
		runOnUiThread(new PaymentSuccessRunnable(this));

	}

	private boolean isUserBalanceUpdated() {
		AppLog.getInstance().logInfo("PaymentMethodByWeb", "isUserBalanceUpdated orginialUserBalance:" + originalBalance
				+ " , new accountBalance:" + AuthController.getInstance().getProfileData().balance);
		// Strictly greater: an original of 10.0 and a new balance of 10.0 gives false, while 15.0
		// gives true.
		if (originalBalance < AuthController.getInstance().getProfileData().balance) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isTransactionRecordUpdated() {
		AppLog.getInstance().logInfo("PaymentMethodByWeb", "isTransactionRecordUpdated transactionId:" + transaction.name);

		SelectedPlan selectedPlan = SelectedPlan.findByTxId(this, transaction.name);

		AppLog.getInstance().logInfo("PaymentMethodByWeb", "isTransactionRecordUpdated transaction:" + selectedPlan);

		if (selectedPlan != null) {
			AppLog.getInstance().logInfo("PaymentMethodByWeb", "isTransactionRecordUpdated transaction planStatus:"+selectedPlan.planStatus);
		}

		// A plan found with planStatus -999 counts as not updated, the same as no plan.
		return selectedPlan != null && selectedPlan.planStatus != -999;
	}

	private boolean isBalanceRecordUpdated() {
		AppLog.getInstance().logInfo("PaymentMethodByWeb", "isBalanceRecordUpdated transactionId:" + transaction.name);

		BalanceRecord balanceRecord = BalanceRecord.findByTxId(this, transaction.name);

		AppLog.getInstance().logInfo("PaymentMethodByWeb", "isBalanceRecordUpdated balanceRecord:" + balanceRecord);

		// Only whether a balance record exists for the transaction id matters.
		return balanceRecord != null;
	}

	final void loadPaymentPage(String url, String params) throws UnsupportedEncodingException {

		// Fields are read by position. The 5th, 6th and 7th "&"-separated fields give the success,
		// fail and cancel URLs once the key prefix is removed and the value decoded. For count
		// 201, the 8th field's vpc_ReturnURL replaces successUrl. Fewer fields than that throw
		// ArrayIndexOutOfBoundsException.
		String[] split = params.split("&");
		successUrl = decodeUtf8(split[4].replace("successUrl=", ""));
		failUrl = decodeUtf8(split[5].replace("failUrl=", ""));
		cancelUrl = decodeUtf8(split[6].replace("cancelUrl=", ""));
		if(transaction.count==201){
			successUrl = decodeUtf8(split[7].replace("vpc_ReturnURL=", ""));
		}

		// removeAllCookies exists from Lollipop onward and the older call covers earlier versions;
		// either way, earlier cookies are not sent to the payment page.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CookieManager.getInstance().removeAllCookies(null);

		} else {
			CookieManager.getInstance().removeAllCookie();

		}

		WebSettings settings = webView.getSettings();
		// Enables JavaScript and fits the page to the screen width, with zoom controls available.
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		settings.setBuiltInZoomControls(true);
		settings.setPluginState(WebSettings.PluginState.ON);

		// Clears the cache, form data and history, so nothing from earlier pages is reused.
		webView.clearCache(true);
		webView.clearFormData();
		webView.clearHistory();

		PaymentWebViewClient client = new PaymentWebViewClient(this);
		webView.setWebViewClient(client);

		webView.setWebChromeClient(new PaymentChromeClient(this));

		// The params string is turned into bytes and sent as the POST body to url.
		byte[] data = EncodingUtils.getBytes(params, "base64");
		webView.postUrl(url, data);

	}

	public final void saveTransactionRecord(String content) {
		Message msg = new Message();
		msg.type = 5;
		// The content is the formatted plan-name prefix followed by the text, stored as a type 5
		// message with a timestamp in seconds.
		msg.content = (planName != null ? String.format(getString(R.string.gcm_msg_planname), planName) : "") + content;
		msg.timestamp = new Date().getTime() / 1000;
		Message.insertMessage(this, msg);


	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation and does not call the default back behaviour, so leaving
		// happens only through the confirm listener.
		SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
				.setTitleText(getString(R.string.title_question_cancel_transaction)).setCancelText(getResources().getString(R.string.title_cancel))
				.setConfirmText(getResources().getString(R.string.title_confirm)).setCancelClickListener(new AlertCloseListener(this))
				.setConfirmClickListener(new WebPaymentExitListener(this));
		alertDialog.setCancelable(false);
		alertDialog.show();

	}
}
