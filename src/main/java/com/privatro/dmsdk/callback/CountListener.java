/*
 * Callback that receives a single int count through onCount.
 */
package com.privatro.dmsdk.callback;

public abstract interface CountListener {
    public abstract void onCount(int count);
}
