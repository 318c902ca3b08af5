/*
 * Callback interface that receives a web pay result code and a ConfigHolder, which is null on
 * failure.
 */
package com.privatro.dmsdk.callback;

public interface WebResultCallback {

	void onResultWebPay(int code, ConfigHolder config);
}
