/*
 * PairListener given to querySelectedPlan(0, ...) when the settled balance is -1.0f. It keeps its
 * parent, and its onPair body is empty.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.PairListener;

final class BalanceTopupListener implements PairListener {

	private BalanceResponseCallback parent;

	BalanceTopupListener(BalanceResponseCallback outputCallback) {
		parent = outputCallback;
	}

	@Override
	public final void onPair(int first, int second) {
	}
}
