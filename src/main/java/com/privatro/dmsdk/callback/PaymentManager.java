/*
 * Singleton enum that starts payment requests and holds one pending listener for each kind: making
 * an order, paying an order by card, and web pay. Each start method first asks
 * SessionManager.checkPrecondition(11) and returns any nonzero result. It returns -1010 if that
 * kind's listener is already set. Otherwise it stores the listener, builds a request from the
 * session and params, sends it with a callback that holds this manager, and returns 0.
 * handleWebPayResponse delivers the web pay result and clears webPayListener. reset clears all
 * three listeners at once.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.model.SelectTopupBalanceRequestObject;
import com.privatro.dmsdk.model.SettleTransactionDirectRequestObject;
import com.privatro.dmsdk.model.SettleTransactionStoreMethodRequestObject;
import com.privatro.dmsdk.model.SettleTransactionWebRequestObject;
import com.privatro.dmsdk.model.SettleTransactionWebResponseObject;
import com.privatro.dmsdk.network.AltChargingServiceHolder;
import com.privatro.dmsdk.network.ChargingServiceHolder;
import com.privatro.dmsdk.network.PlanServiceHolder;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.util.ApiLog;
import com.privatro.dmsdk.util.CrashLogger;

import retrofit.client.Response;

public enum PaymentManager {

	INSTANCE;

	/**
	 * Log tag, the simple class name, used by every CrashLogger and ApiLog call in this class.
	 */
	static final String TAG = PaymentManager.class.getSimpleName();

	/**
	 * Always returns 0. Only a true acknowledgement marks both the balance and the balance usage
	 * dirty in SessionManager, so false only logs the flag.
	 */
	public static int webPayAck(boolean acknowledged) {
		CrashLogger.getInstance(); CrashLogger.log(PaymentManager.TAG, "WebPayAck flag:" + acknowledged);
		if(acknowledged == true) {
			SessionManager.getInstance().setDirtyBalance(true);
			SessionManager.getInstance().setDirtyBalanceUsage(true);
		}
		return 0;
	}

	/**
	 * Pending listeners, one for each request kind. A non-null value makes the matching start
	 * method return -1010 and send nothing.
	 */
	StringResultCallback makeOrderListener = null;
	/**
	 * Both card paths share payOrderListener, so a pending new-card payment also blocks a
	 * stored-card payment, and the other way round.
	 */
	IntResultCallback payOrderListener = null;
	ModelResultCallback webPayListener = null;

	public static PaymentManager getInstance() {
		return INSTANCE;
	}

	// Handles the web pay settlement response and releases the pending web pay listener.
	final void handleWebPayResponse(SettleTransactionWebResponseObject output, Response response, OrderParams params) {
		// Unless reset() already dropped it, each exit calls webPayListener once, with -1012, -1014,
		// a mapped retCode or 0, and then nulls it.
		ModelResultCallback listener;
		// The listener is read once under the lock and used from this local copy, so a reset()
		// during handling cannot null it in the middle of a report.
		synchronized (this) {
			listener = this.webPayListener;
		}
		if (listener == null) {
			return;
		}
		if (output == null) {
			ApiLog.log(false, TAG, "output == null");
			listener.onResult(-1012, null);
			synchronized (this) {
				this.webPayListener = null;
			}
		} else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
			ApiLog.log(false, TAG, "Wrong MD5!");
			listener.onResult(-1014, null);
			synchronized (this) {
				this.webPayListener = null;
			}
		} else {
			ApiLog.log(false, TAG, output.toString());
			if (output.retCode == 0) {
				// On success the caller gets params.name as name, the response postContent as
				// value and the response url as label.
				ConfigHolder config = new ConfigHolder();
				config.name = params.name;
				config.value = output.postContent;
				config.label = output.url;
				listener.onResult(0, config);
				synchronized (this) {
					this.webPayListener = null;
				}
				return;
			}
			// A nonzero retCode such as 7 is mapped through IdentityHolder.identity and reported
			// with a null config.
			listener.onResult(IdentityHolder.identity(output.retCode), null);
			synchronized (this) {
				this.webPayListener = null;
			}
		}
	}

	/**
	 * @return 0 when the request was sent, -1010 while another payment is pending, or the session state error
	 */
	public final int payOrderByNewCard(OrderParams params, android.support.design.PaymentForm form, IntResultCallback listener) {
		CrashLogger.getInstance(); CrashLogger.log(PaymentManager.TAG, "PayOrder by New Credit Card");

		SessionManager.getInstance();
		// checkPrecondition(11) must return 0 before anything is sent. Any other value is returned to the
		// caller unchanged.
		int state = SessionManager.checkPrecondition(11);
		if(state != 0) {
			return state;
		} else if(this.payOrderListener != null) {
			return -1010;
		} else {
			synchronized(this) {
				this.payOrderListener = listener;
			}

			// The request carries the current session plus the order name, profile id and plan id.
			// The card details from the form are set on it next.
			SettleTransactionDirectRequestObject input = new SettleTransactionDirectRequestObject(AuthController.getInstance().getSession(), params.name, params.profileId, params.planId);
			input.accountName = form.getAccountName();
			input.setChargingNumber(form.getAccountNumber());
			input.setExpiryDate(form.getExpiryDate());
			input.extraIdentifier = form.getExtraIdentifier();
			input.topupMethodId = form.getTopupMethodId();
			ApiLog.log(true, PaymentManager.TAG, input.toString());
			// The new-card settlement goes through AltChargingServiceHolder, while the stored-card
			// and web paths use ChargingServiceHolder.
			AltChargingServiceHolder.getAltChargingService().SettleTransactionDirect(input, new SettleDirectCallback(this));
			return 0;
		}
	}

	/**
	 * @return 0 when the request was sent, -1010 while another payment is pending, or the session state error
	 */
	public final int payOrderByStoredCard(OrderParams params, StoredCard card, IntResultCallback listener) {
		CrashLogger.getInstance(); CrashLogger.log(PaymentManager.TAG, "PayOrder by Stored Card");

		SessionManager.getInstance();
		// The stored-card path uses the same precondition code 11, and any nonzero state is
		// returned unchanged.
		int state = SessionManager.checkPrecondition(11);
		if(state != 0) {
			return state;
		} else if(this.payOrderListener != null) {
			return -1010;
		} else {
			synchronized(this) {
				this.payOrderListener = listener;
			}

			// The stored-card request sends the card's cardId and methodType instead of card
			// details. StoredCard sets these to 0 and 1 unless they are changed.
			SettleTransactionStoreMethodRequestObject input = new SettleTransactionStoreMethodRequestObject(AuthController.getInstance().getSession(),
					params.name, card.cardId, card.methodType, params.profileId, params.planId);
			ApiLog.log(true, PaymentManager.TAG, input.toString());
			ChargingServiceHolder.getChargingService().SettleTransactionStoreMethod(input, new SettleStoreMethodCallback(this));
			return 0;
		}
	}

	/**
	 * @return 0 when the request was sent, -1010 while another order is pending, or the session state error
	 */
	public final int makeOrder(OrderParams params, StringResultCallback listener) {
		CrashLogger.getInstance(); CrashLogger.log(PaymentManager.TAG, "MakeOrder");

		SessionManager.getInstance();
		int state = SessionManager.checkPrecondition(11);
		if(state != 0) {
			return state;
		} else if(this.makeOrderListener != null) {
			return -1010;
		} else {
			synchronized(this) {
				this.makeOrderListener = listener;
			}

			// Only the session, profile id and plan id are sent, and params.name is not used on
			// this path.
			SelectTopupBalanceRequestObject input = new SelectTopupBalanceRequestObject(AuthController.getInstance().getSession(), params.profileId, params.planId);
			ApiLog.log(true, PaymentManager.TAG, input.toString());
			PlanServiceHolder.getPlanService().SelectTopupBalance(input, new TopupBalanceCallback(this));
			return 0;
		}
	}

	/**
	 * @return 0 when the request was sent, -1010 while a web payment is pending, or the session state error
	 */
	public final int webPay(OrderParams params, ConfigHolder config, ModelResultCallback listener) {
		CrashLogger.getInstance(); CrashLogger.log(PaymentManager.TAG, "WebPay");

		SessionManager.getInstance();
		int state = SessionManager.checkPrecondition(11);
		if(state != 0) {
			return state;
		} else if(this.webPayListener != null) {
			return -1010;
		} else {
			AppLogic.getInstance();

			synchronized(this) {
				this.webPayListener = listener;
			}

			AppLogic.getInstance();

			// config.code is the only ConfigHolder value sent. params is also handed to
			// SettleWebCallback.
			SettleTransactionWebRequestObject input = new SettleTransactionWebRequestObject(AuthController.getInstance().getSession(), params.name, config.code, params.profileId, params.planId);
			ApiLog.log(true, PaymentManager.TAG, input.toString());
			ChargingServiceHolder.getChargingService().SettleTransactionWeb(input, new SettleWebCallback(this, params));

			return 0;
		}
	}

	/**
	 * Nulls every pending listener under the lock, which lets the start methods run again at once.
	 * Requests already sent are not cancelled. A web pay response that arrives afterwards finds no
	 * listener and reports nothing.
	 */
	public final void reset() {
		synchronized(this) {
			this.makeOrderListener = null;
			this.payOrderListener = null;
			this.webPayListener = null;
		}
	}
}
