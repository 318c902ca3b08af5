/*
 * Receives the single integer outcome of an analytic upload, which is 0 or a negative error code
 * from DataAnalyticCallback.
 */
package com.privatro.dmsdk.callback2;

public interface AnalyticListener
{
    void onAnalytic(int result);
}
