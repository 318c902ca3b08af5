/*
 * Callback interface that receives a single integer result code.
 */
package com.privatro.dmsdk.callback;

public interface SimpleCodeCallback {

	void onResult(int code);
}
