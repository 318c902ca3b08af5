/*
 * Receives a result code together with a string message.
 */
package com.privatro.dmsdk.callback;

public interface StringResultCallback {
    void onError(int code, String message);
}
