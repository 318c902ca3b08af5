/*
 * PairListener passed to querySelectedPlan(0, ...) after a settlement with retCode 0. It stores
 * the parent, and its onPair body is empty.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.PairListener;

final class BalanceRefreshListener implements PairListener {

	private BalanceResponseCallback parent;

	BalanceRefreshListener(BalanceResponseCallback outputCallback) {
		parent = outputCallback;
	}

	@Override
	public final void onPair(int first, int second) {
	}
}
