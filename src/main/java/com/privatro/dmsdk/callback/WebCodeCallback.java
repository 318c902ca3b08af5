/*
 * Callback interface that receives a single integer failure code.
 */
package com.privatro.dmsdk.callback;

public interface WebCodeCallback {

	void onFailure(int code);
}
