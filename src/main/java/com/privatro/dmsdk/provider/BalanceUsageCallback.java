/*
 * Notified by BalanceUsageInsertHandler once the last balance-usage insert of a save completes.
 */
package com.privatro.dmsdk.provider;

public interface BalanceUsageCallback {
    void onComplete();
}
