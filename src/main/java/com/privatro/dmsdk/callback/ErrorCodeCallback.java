/*
 * Callback interface that receives a single integer error code.
 */
package com.privatro.dmsdk.callback;

public interface ErrorCodeCallback {

	void onError(int code);
}
