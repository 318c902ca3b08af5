/*
 * Bridges the provider's save-completion callback back to the balance-usage flow. It delivers the
 * deferred 0 to the owner's listener once the table write completes, then clears that listener.
 */
package com.privatro.dmsdk.callback2;

final class ProviderSaveCallback implements com.privatro.dmsdk.provider.BalanceUsageCallback
{
    private BalanceUsageCallback callback;

    ProviderSaveCallback(BalanceUsageCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onComplete()
    {
        // The null check and the clearing of the listener give a single report, matching the other
        // exits of BalanceUsageCallback.
        if(callback.owner.balanceUsageListener != null)
        {
            callback.owner.balanceUsageListener.onProgress(0, callback.requestId);
            synchronized(this)
            {
                callback.owner.balanceUsageListener = null;
            }
        }
    }
}
