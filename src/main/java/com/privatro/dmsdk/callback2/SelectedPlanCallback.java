/*
 * Retrofit callback for the selected-plan query that SessionManager.querySelectedPlan starts. It
 * reports a status with the caller's request id to the manager's selectedPlanListener and then
 * clears that listener. On a verified retCode 0 reply it clears the dirty-selected-plan flag, then
 * checks the pending transaction id stored in preferences against the transaction ids of the
 * returned plans. It then hands the response to TransactionDataStore with one of two
 * TransactionCallback objects, and these report 0 once storing completes. If the pending id is not
 * listed, the dirty flag is set again.
 */
package com.privatro.dmsdk.callback2;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.model.QuerySelectedPlanResponseObject;
import com.privatro.dmsdk.model.SelectedPlanObject;
import com.privatro.dmsdk.provider.TransactionDataStore;
import com.privatro.dmsdk.util.ApiLog;
import com.privatro.dmsdk.util.LogSplitter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class SelectedPlanCallback implements Callback {
    /**
     * Package-visible so that the commit and replace callbacks can reach the listener through this
     * object.
     */
    final SessionManager manager;
    /**
     * The caller's id, echoed back as the second onPair argument so that a reply can be matched to
     * its request.
     */
    final int requestId;

    SelectedPlanCallback(SessionManager sessionManager, int id) {
        this.manager = sessionManager;
        this.requestId = id;
    }

    /**
     * A network failure reports -1004. A null body and a non-zero retCode both report -1001, and
     * -1014 means MiscUtils.verifyContentMd5 rejected the response.
     */
    @Override
    public final void failure(RetrofitError error) {
        ApiLog.log(false, SessionManager.TAG, error.toString());
        if (manager.selectedPlanListener != null) {
            manager.selectedPlanListener.onPair(-1004, requestId);

            synchronized (this) {
                manager.selectedPlanListener = null;
            }
        }
    }

    @Override
    public final void success(Object o, Response response) {
        QuerySelectedPlanResponseObject output = (QuerySelectedPlanResponseObject) o;

        if (output == null) {
            ApiLog.log(false, SessionManager.TAG, "output == null");
            if (manager.selectedPlanListener == null)
                return;

            manager.selectedPlanListener.onPair(-1001, requestId);
            synchronized (this) {
                manager.selectedPlanListener = null;
            }
        } else if (!android.support.util.MiscUtils.verifyContentMd5(response)) {
            ApiLog.log(false, SessionManager.TAG, "Wrong MD5!");
            if (manager.selectedPlanListener == null)
                return;

            manager.selectedPlanListener.onPair(-1014, requestId);
            synchronized (this) {
                manager.selectedPlanListener = null;
            }
        } else {
            LogSplitter.logInChunks(false, SessionManager.TAG, output.buildPlansJson(), LogSplitter.maxChunkLength);
            if (output.retCode == 0) {
                manager.setDirtySelectedPlan(false);

                // Settled when no transaction is pending or the server already lists it
                boolean inserted = true;
                // getDirtyTransactionId returns an empty string when nothing is stored, and that
                // counts as no pending transaction.
                String txId = manager.getDirtyTransactionId();

                // Example: with stored id T7 and returned plans whose transactionIds are T3 and
                // T7, the loop matches T7, clears the stored id to empty and marks the result
                // settled. If no plan matches, inserted stays false.
                if (txId != null && txId.length() > 0) {
                    inserted = false;
                    for (SelectedPlanObject err : output.plans) {
                        if (txId.equals(err.transactionId)) {
                            // Uses getInstance rather than manager; both refer to the single enum
                            // instance.
                            SessionManager.getInstance().setDirtyTransactionId("");
                            inserted = true;
                            break;
                        }
                    }
                }

                // Success is never reported from this method. The listener hears 0 only after the
                // store calls onComplete.
                if (!inserted) {
                    // Marks the selected plan dirty again because the server does not yet list the
                    // pending transaction.
                    manager.setDirtySelectedPlan(true);
                    // The pending id goes to the store together with the response, and
                    // SelectedPlanReplaceCallback reports when storing is done.
                    TransactionDataStore.saveTransactionsFromNetworkWithDirtyTx(AppLogic.context.getContentResolver(), output, txId, new SelectedPlanReplaceCallback(this));
                } else {
                    // When the result is settled, the response is stored without any pending id,
                    // and SelectedPlanCommitCallback reports when storing is done.
                    TransactionDataStore.saveTransactionsFromNetwork(AppLogic.context.getContentResolver(),
                            output, new SelectedPlanCommitCallback(this));
                }
            } else {
                // A non-zero retCode stores nothing and leaves the dirty flag as the query set it.
                if (manager.selectedPlanListener != null) {
                    manager.selectedPlanListener.onPair(-1001, requestId);

                    synchronized (this) {
                        manager.selectedPlanListener = null;
                    }
                }
            }
        }
    }

}
