/*
 * PairListener given to querySelectedPlan(0, ...) after a stored-method settlement with retCode 0.
 * It keeps its parent, and its onPair body is empty.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.PairListener;

final class StoreMethodStepListener implements PairListener {

	private StoreMethodResponseCallback parent;

	StoreMethodStepListener(StoreMethodResponseCallback outputCallback) {
		parent = outputCallback;
	}

	@Override
	public final void onPair(int first, int second) {
	}
}
