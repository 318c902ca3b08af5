/*
 * Handles the plan sync that PaymentResultHandler starts for code 501. When the sync reports an
 * error, onError ignores the code and shows a non-cancelable dialog with the message given at
 * construction, so only its button closes it. That button calls onClick, which cancels the dialog,
 * dismisses the web screen's processing dialog with animation, starts MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes the web screen.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.MainActivity;
import com.privatro.dmsdk.callback.ErrorCodeCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

class PaymentErrorHandler implements ErrorCodeCallback, OnSweetClickListener {
	final PaymentResultHandler parent;
	private String message;

	PaymentErrorHandler(PaymentResultHandler parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public final void onError(int code) {
		SweetAlertDialog dialog = new SweetAlertDialog(parent.web,
		        3);

		dialog.setTitleText(parent.web.getString(R.string.general_info_not_update))
		        .setContentText(message).setConfirmText(parent.web.getString(R.string.general_ok)).setConfirmClickListener(this);
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	public void onClick(SweetAlertDialog dialog) {
		dialog.cancel();
		parent.web.processingDialog.dismissWithAnimation();

		Intent intent = new Intent(parent.web, MainActivity.class);

		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		parent.web.startActivity(intent);
		parent.web.finish();
	}
}
