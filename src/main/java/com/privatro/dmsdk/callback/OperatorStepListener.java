/*
 * PairListener given to querySelectedPlan(0, ...) after an operator settlement with retCode 0. It
 * keeps its parent, and its onPair body is empty.
 */
package com.privatro.dmsdk.callback;

import com.privatro.dmsdk.callback2.PairListener;

final class OperatorStepListener implements PairListener {

	private OperatorResponseCallback parent;

	OperatorStepListener(OperatorResponseCallback outputCallback) {
		parent = outputCallback;
	}

	@Override
	public final void onPair(int plan, int key) {
	}
}
