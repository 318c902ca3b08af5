/*
 * Callback that receives one int result through onResult.
 */
package com.privatro.dmsdk.callback;

public interface IntResultListener {
    public abstract void onResult(int result);
}
