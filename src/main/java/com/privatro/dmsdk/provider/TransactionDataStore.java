/*
 * Reads and writes the transaction table behind TransactionColumns.contentUri. The lookup by
 * transaction id queries synchronously on the calling thread. Deletes, updates and inserts are
 * queued on AsyncQueryHandler subclasses and return before they run. The two network save paths
 * first delete rows; their save handler then inserts one row per plan, and the matching insert
 * handler counts completions in completedCount before calling the TransactionCallback. Both paths
 * set that counter to zero and share it, so it tracks one save at a time.
 */
package com.privatro.dmsdk.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.model.PlanObject;
import com.privatro.dmsdk.model.QuerySelectedPlanResponseObject;
import com.privatro.dmsdk.model.SelectedPlanObject;

public final class TransactionDataStore {

	/**
	 * Queues a delete of every transaction row and returns 1 at once; the value does not say how
	 * many rows were removed.
	 */
	public static int deleteAllTransactions(ContentResolver cr) {
		TransactionDeleteHandler deleteHandler = new TransactionDeleteHandler(cr);
		deleteHandler.startDelete(0, null, TransactionColumns.contentUri, null, null);
		return 1;
	}

	public static SelectedPlanObject getTransactionByTxId(Context context, String transactionId) {
		new StringBuilder("PROVIDER   >> getTransactionBytxId - txId:").append(transactionId);

		ContentResolver resolver = context.getContentResolver();

		// The selection matches on transactionId, and the id is bound through selArgs rather than
		// written into the SQL.
		String selection = String.format("%s = ? ", "transactionId");
		String[] selArgs = { transactionId };

		Cursor result = resolver.query(TransactionColumns.contentUri, null, selection, selArgs, null);

		// Only the first matching row is read, and the cursor is closed on both branches before
		// returning.
		if (result.moveToFirst()) {
			SelectedPlanObject plan = new SelectedPlanObject();
			plan.transactionId = result.getString(result.getColumnIndex("transactionId"));
			plan.bindTransactionId = result.getString(result.getColumnIndex("bindtransactionId"));
			plan.planId = result.getInt(result.getColumnIndex("planid"));
			plan.countryCode = result.getInt(result.getColumnIndex("countryMCC"));
			plan.currencyCode = result.getString(result.getColumnIndex("currencycode"));
			plan.operatorId = result.getInt(result.getColumnIndex("operatorid"));
			plan.operatorName = result.getString(result.getColumnIndex("operatorname"));
			plan.shortDescription = result.getString(result.getColumnIndex("shortDescription"));
			plan.planStatus = result.getInt(result.getColumnIndex("planstatus"));
			plan.startTime = result.getString(result.getColumnIndex("planeffectivetime"));
			// cost is read as a float and purchasedate as a long, the forms the save handlers
			// store from transactionAmount and purchaseTimestamp.
			plan.transactionAmount = result.getFloat(result.getColumnIndex("cost"));
			plan.purchaseTimestamp = result.getLong(result.getColumnIndex("purchasedate"));
			new StringBuilder("getPlanByCursor plan: ").append(plan);
			result.close();
			return plan;
		}
		else {
			result.close();
			// Null means no row has this transactionId.
			return null;
		}
	}

	/**
	 * Queues an update that copies request.date into planeffectivetime on the row whose
	 * transactionId matches request.transactionId; nothing is returned or notified from here.
	 */
	public static void updatePlanEffectiveTime(ContentResolver cr, DateRangeRequest request) {
		TransactionTimeUpdateHandler updateHandler = new TransactionTimeUpdateHandler(cr);
		ContentValues values = new ContentValues();
		values.put("planeffectivetime", request.date);

		String selection = String.format("%s = ? ", "transactionId");
		String[] selArgs = { String.valueOf(request.transactionId) };
		updateHandler.startUpdate(0, null, TransactionColumns.contentUri, values, selection, selArgs);
	}

	/**
	 * Queues an update that sets planstatus to 1 on the row whose transactionId matches
	 * request.transactionId; request.date is not used.
	 */
	public static void updatePlanStatus(ContentResolver cr, DateRangeRequest request) {

		TransactionUpdateHandler updateHandler = new TransactionUpdateHandler(cr);
		ContentValues values = new ContentValues();
		values.put("planstatus", 1);

		String selection = String.format("%s = ? ", "transactionId");

		String[] selArgs = { String.valueOf(request.transactionId) };
		updateHandler.startUpdate(0, null, TransactionColumns.contentUri, values, selection, selArgs);
	}

	/**
	 * Builds the row from both request and plan, sets planstatus to -999, and stamps purchasedate
	 * with the device clock in seconds, as the server rows hold it.
	 */
	public static void insertTransaction(ContentResolver cr, DateRangeRequest request, PlanObject plan) {
		ContentValues values = new ContentValues();
		values.put("transactionId", request.transactionId);
		values.put("bindtransactionId", request.bindTransactionId);
		values.put("planid", request.planId);
		values.put("countryMCC", plan.countryCode);
		// The currencycode column takes request.reference, not a field of the plan.
		values.put("currencycode", request.reference);
		values.put("operatorid", plan.operatorId);
		values.put("operatorname", plan.operatorName);
		values.put("shortDescription", plan.shortDescription);
		values.put("planstatus", -999);
		values.put("planeffectivetime", request.date);
		values.put("cost", request.amount);
		// Integer division drops the milliseconds; e.g. 1,700,000,000,500 ms becomes
		// 1,700,000,000.
		values.put("purchasedate", System.currentTimeMillis() / 1000);
		TransactionInsertHandler insertHandler = new TransactionInsertHandler(cr);
		insertHandler.startInsert(0, null, TransactionColumns.contentUri, values);
	}

	// Number of finished inserts of the running network save; reset once all are done
	static int completedCount = 0;

	/**
	 * Replaces every transaction row with the plans of a network response. The callback runs at
	 * once when plans are null or empty; otherwise it runs after the last insert completes.
	 */
	public static void saveTransactionsFromNetwork(ContentResolver cr, QuerySelectedPlanResponseObject responseObject,
			TransactionCallback callback) {
		if (responseObject.plans == null) {
			callback.onComplete();
			return;
		}
		if (responseObject.plans.size() == 0) {
			callback.onComplete();
			return;
		}
		new StringBuilder("PROVIDER   >> saveTransactionDataFromNetwork responseObject.size:")
				.append(responseObject.plans.size());
		// Set to zero before the delete so SelectedPlanInsertHandler counts this save from zero;
		// e.g. with 3 plans the callback fires on the third completed insert.
		completedCount = 0;

		// The same resolver serves the delete and the later inserts.
		ContentResolver handlerResolver = cr;
		ContentResolver insertResolver = cr;
		SelectedPlanSaveHandler handler = new SelectedPlanSaveHandler(handlerResolver, insertResolver, responseObject,
				callback);

		// A null selection deletes all rows; the inserts start only in
		// SelectedPlanSaveHandler.onDeleteComplete.
		handler.startDelete(0, null, TransactionColumns.contentUri, null, null);
	}

	/**
	 * Works like saveTransactionsFromNetwork, except that the delete keeps the row whose
	 * transactionId equals dirtyTxId before the plans are inserted.
	 */
	public static void saveTransactionsFromNetworkWithDirtyTx(ContentResolver cr,
			QuerySelectedPlanResponseObject responseObject, String dirtyTxId, TransactionCallback callback) {
		if (responseObject.plans == null) {
			callback.onComplete();
			return;
		}
		if (responseObject.plans.size() == 0) {
			callback.onComplete();
			return;
		}
		new StringBuilder("PROVIDER   >> saveTransactionDataFromNetworkWithDirtyTx responseObject.size:")
				.append(responseObject.plans.size());
		// Set to zero before the delete so DirtyTxPlanInsertHandler counts this save from zero.
		completedCount = 0;

		ContentResolver handlerResolver = cr;
		ContentResolver insertResolver = cr;
		DirtyTxPlanSaveHandler handler = new DirtyTxPlanSaveHandler(handlerResolver, insertResolver, responseObject,
				callback);

		String selection;
		String[] selArgs;
		if (dirtyTxId == null) {
			// no row to keep, so every row is deleted
			selection = null;
			selArgs = null;
		} else {
			// With dirtyTxId "T1", every row is deleted except the one whose transactionId is
			// "T1".
			selection = String.format("%s != ? ", "transactionId");
			selArgs = new String[] { dirtyTxId };
		}
		// The inserts start when this delete completes, in
		// DirtyTxPlanSaveHandler.onDeleteComplete.
		handler.startDelete(0, null, TransactionColumns.contentUri, selection, selArgs);
	}

}
