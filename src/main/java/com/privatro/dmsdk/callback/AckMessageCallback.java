/*
 * Callback interface that receives an integer code and a message string.
 */
package com.privatro.dmsdk.callback;

public interface AckMessageCallback {

	void onCodeMessage(int code, String message);
}
