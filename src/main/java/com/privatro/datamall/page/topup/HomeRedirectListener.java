/*
 * Dialog button listener that clears the web payment screen's dialogs and returns to MainActivity.
 * It dismisses the processing and result dialogs only when each exists and is showing, dismisses
 * the clicked dialog, then starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and an empty
 * EXTRA_DIRECT_TO extra.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class HomeRedirectListener implements OnSweetClickListener {
	private PaymentMethodByWeb web;

	HomeRedirectListener(PaymentMethodByWeb host) {
		web = host;
	}

	@Override
	public final void onClick(SweetAlertDialog dialog) {
		if ((web.processingDialog != null)
		        && (web.processingDialog.isShowing())) {
			web.processingDialog.dismiss();
		}

		if ((web.resultDialog != null)
		        && (web.resultDialog.isShowing())) {
			web.resultDialog.dismiss();
		}

		dialog.dismiss();

		Intent intent = new Intent(web, MainActivity.class);

		intent.putExtra("EXTRA_DIRECT_TO", "");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		web.startActivity(intent);
	}
}
