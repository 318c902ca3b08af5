/*
 * Callback interface that receives a single integer code through onSuccess.
 */
package com.privatro.dmsdk.callback;

public interface PayCodeCallback {

	void onSuccess(int code);
}
