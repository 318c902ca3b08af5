/*
 * ProgressListener passed to queryBalanceUsage after a settlement with retCode 0. It keeps its
 * parent callback, and its onProgress body is empty.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.ProgressListener;

final class BalanceCompleteListener implements ProgressListener {

	private BalanceResponseCallback parent;

	BalanceCompleteListener(BalanceResponseCallback outputCallback) {
		parent = outputCallback;
	}

	@Override
	public final void onProgress(int first, int second) {
	}
}
