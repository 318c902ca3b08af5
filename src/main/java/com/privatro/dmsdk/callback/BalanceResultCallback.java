/*
 * Callback interface that receives a result code and a DateRangeRequest order.
 */
package com.privatro.dmsdk.callback;

public interface BalanceResultCallback {

    void onResultOrder(int code, DateRangeRequest order);
}
