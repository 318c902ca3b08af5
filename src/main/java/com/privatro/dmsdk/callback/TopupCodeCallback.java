/*
 * Callback interface that receives a single integer status code.
 */
package com.privatro.dmsdk.callback;

public interface TopupCodeCallback {

	void onStatusCode(int statusCode);
}
