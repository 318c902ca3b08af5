/*
 * Handles the Retrofit result of a balance-usage query and reports one outcome to the owner's
 * balanceUsageListener. After reporting, it clears that listener, so each listener receives one
 * report. On a good response it compares the owner's pending ("dirty") transaction id with the
 * returned entries. It then either stores the response through BalanceUsageTableWriter, in which
 * case ProviderSaveCallback delivers the 0 after the write, or skips the store and reports 0 at
 * once. Error codes match the other callbacks: -1004 for transport failure or an empty body, -1014
 * for a digest mismatch and -1001 for a non-zero retCode.
 */
package com.privatro.dmsdk.callback2;

import android.support.util.MiscUtils;

import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.model.BalanceUsageObject;
import com.privatro.dmsdk.model.QueryBalanceUsageResponseObject;
import com.privatro.dmsdk.provider.BalanceUsageTableWriter;
import com.privatro.dmsdk.util.ApiLog;
import com.privatro.dmsdk.util.LogSplitter;

import java.util.Iterator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class BalanceUsageCallback implements Callback
{
    /**
     * The owner and request id are package-visible because ProviderSaveCallback reads them to
     * deliver the deferred success report.
     */
    final SessionManager owner;
    final int requestId;

    BalanceUsageCallback(SessionManager manager, int requestId)
    {
        this.owner = manager;
        this.requestId = requestId;
    }

    @Override
    public final void failure(RetrofitError arg1)
    {
        ApiLog.log(false, SessionManager.TAG, arg1.toString());

        // Each branch nulls balanceUsageListener after calling it, so a repeated or late callback
        // on this owner finds null and stays silent.
        if(this.owner.balanceUsageListener != null)
        {
            this.owner.balanceUsageListener.onProgress(-1004, this.requestId);
            synchronized(this)
            {
                this.owner.balanceUsageListener = null;
            }
        }
    }

    @Override
    public final void success(Object input, Response arg3)
    {
        // Unlike the comment and analytic callbacks, an empty body here reports -1004 rather than
        // -1012.
        QueryBalanceUsageResponseObject output = (QueryBalanceUsageResponseObject)input;
        if (output == null)
        {
            ApiLog.log(false, SessionManager.TAG, "output == null");
            if (this.owner.balanceUsageListener != null)
            {
                this.owner.balanceUsageListener.onProgress(-1004, this.requestId);

                synchronized(this)
                {
                    this.owner.balanceUsageListener = null;
                }
            }
        }
        else
        {
            if (!MiscUtils.verifyContentMd5(arg3))
            {
                ApiLog.log(false, SessionManager.TAG, "Wrong MD5!");
                if(this.owner.balanceUsageListener != null)
                {
                    this.owner.balanceUsageListener.onProgress(-1014, this.requestId);

                    synchronized(this)
                    {
                        this.owner.balanceUsageListener = null;
                    }
                }
            }
            else
            {
                // Splits the serialised usage list across several log calls so that long responses
                // are not cut off.
                LogSplitter.logInChunks(false, SessionManager.TAG, output.appendBalanceUsageJson(), LogSplitter.maxChunkLength);
                if(output.retCode == 0)
                {
                    // The dirty flag is cleared before the transaction check and set again below
                    // if the pending transaction is missing from this response.
                    this.owner.setDirtyBalanceUsage(false);

                    String dirtyTxId = this.owner.getDirtyBalanceUsageTxId();
                    boolean bUpdate = true;

                    Iterator<BalanceUsageObject> itr;
                    // An empty or null pending id means nothing is awaited, so bUpdate stays true
                    // and the response is always stored.
                    if((dirtyTxId != null) && (dirtyTxId.length() > 0))
                    {
                        // Only store the response when the pending transaction is part of it
                        bUpdate = false;
                        itr = output.balanceUsage.iterator();

                        while(itr.hasNext())
                        {
                            // For example, with pending id "T1", a response holding T0 and T1
                            // matches on the second entry and is stored, while a response holding
                            // only T0 leaves bUpdate false.
                            if(dirtyTxId.equals(itr.next().transactionId))
                            {
                                bUpdate = true;
                                // Clearing the pending id through the singleton rather than
                                // through owner assumes they are the same SessionManager.
                                SessionManager.getInstance().setDirtyBalanceUsageTxId("");
                                break;
                            }
                        }
                    }
                    if(bUpdate)
                    {
                        // The success report is deferred to ProviderSaveCallback.onComplete, so
                        // the listener hears 0 only after the table write completes.
                        BalanceUsageTableWriter.saveBalanceUsage(AppLogic.context
                                .getContentResolver(), output, new ProviderSaveCallback(this));
                    }
                    else
                    {
                        // Marks the data dirty again so that a later query retries. The caller
                        // still receives 0 even though nothing was saved.
                        this.owner.setDirtyBalanceUsage(true);
                        if(this.owner.balanceUsageListener != null)
                        {
                            this.owner.balanceUsageListener.onProgress(0, this.requestId);
                            synchronized(this)
                            {
                                this.owner.balanceUsageListener = null;
                            }
                        }
                    }
                }
                else
                {
                    if(this.owner.balanceUsageListener != null)
                    {
                        // A non-zero retCode is reported as -1001 and nothing is written to the
                        // table.
                        this.owner.balanceUsageListener.onProgress(-1001, this.requestId);

                        synchronized(this)
                        {
                            this.owner.balanceUsageListener = null;
                        }
                    }
                }
            }
        }
    }
}
