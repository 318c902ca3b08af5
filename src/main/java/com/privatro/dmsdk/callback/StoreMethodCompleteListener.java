/*
 * ProgressListener passed to queryBalanceUsage after a stored-method settlement with retCode 0. It
 * keeps its parent, and its onProgress body is empty.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.ProgressListener;

final class StoreMethodCompleteListener implements ProgressListener {

	private StoreMethodResponseCallback parent;

	StoreMethodCompleteListener(StoreMethodResponseCallback outputCallback) {
		parent = outputCallback;
	}

	@Override
	public final void onProgress(int a, int b) {
	}
}
