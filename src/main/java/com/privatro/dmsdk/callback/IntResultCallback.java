/*
 * Receives a single integer result code from a completed request.
 */
package com.privatro.dmsdk.callback;

public interface IntResultCallback {
    void onCode(int code);
}
