/*
 * Callback interface that receives a single integer result code.
 */
package com.privatro.dmsdk.callback;

public interface AckCodeCallback {

	void onCode(int code);
}
