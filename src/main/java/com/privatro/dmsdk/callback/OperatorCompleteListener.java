/*
 * ProgressListener passed to queryBalanceUsage after an operator settlement with retCode 0. It
 * keeps its parent, and its onProgress body is empty.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.ProgressListener;

final class OperatorCompleteListener implements ProgressListener {

	private OperatorResponseCallback parent;

	OperatorCompleteListener(OperatorResponseCallback outputCallback) {
		parent = outputCallback;
	}

	@Override
	public final void onProgress(int a, int b) {
	}
}
