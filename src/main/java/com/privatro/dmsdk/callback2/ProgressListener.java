/*
 * Receives a progress value and a second integer. BalanceUsageCallback passes a result code as the
 * first argument and its request id as the second.
 */
package com.privatro.dmsdk.callback2;

public interface ProgressListener
{
    void onProgress(int progress, int total);
}
