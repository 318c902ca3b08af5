/*
 * Callback interface that receives an integer result code and a message string.
 */
package com.privatro.dmsdk.callback;

public interface CodeMessageCallback {

	void onResultMessage(int code, String message);
}
