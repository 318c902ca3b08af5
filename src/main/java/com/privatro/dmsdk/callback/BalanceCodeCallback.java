/*
 * Callback interface that receives a single integer status value.
 */
package com.privatro.dmsdk.callback;

public interface BalanceCodeCallback {

	void onStatus(int status);
}
