/*
 * Runnable that calls checkPaymentUpdate on the web payment screen each time it runs.
 */
package com.privatro.datamall.page.topup;

final class ReloadPaymentRunnable implements Runnable {
	private PaymentMethodByWeb web;

	ReloadPaymentRunnable(PaymentMethodByWeb host) {
		web = host;
	}

	@Override
	public final void run() {
		web.checkPaymentUpdate();
	}
}
