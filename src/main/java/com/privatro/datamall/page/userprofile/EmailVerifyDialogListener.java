/*
 * One object serves as both the reply observer for an email verification request and the confirm
 * handler of the dialog it shows. A reply first hides the fragment's loading indicator, then shows
 * either a sent notice or an error dialog. Confirming the notice opens EmailVerifyActivity for a
 * result.
 */
package com.privatro.datamall.page.userprofile;

import android.content.Intent;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.dmsdk.callback.ErrorCodeObserver;
import cn.pedant.SweetAlert.SweetAlertDialog;

class EmailVerifyDialogListener implements ErrorCodeObserver,
		cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
	EmailVerifyDialogListener(VerifyClickListener verifyClickListener) {
		this.host = verifyClickListener;
	}

	final VerifyClickListener host;

	@Override
	public final void onReply(int errcode) {

		host.fragment.dismissLoading();

		SweetAlertDialog dialog;
		if (errcode == 0) {
			dialog = new SweetAlertDialog(host.fragment.getActivity(), 3)
					.setTitleText(host.fragment
							.getStringRes(R.string.title_email_verify_sent))
					.setContentText(host.fragment
							.getStringRes(R.string.email_verify_sent))
					.setConfirmText(host.fragment.getStringRes(R.string.title_next))
					.setConfirmClickListener(this);
			// Back and outside taps cannot close the notice, so the user can leave it only through
			// confirm, which opens the verify screen.
			dialog.setCancelable(false);
		} else {
			// The error text ends with the code in brackets: errcode 7 gives the not-updated
			// message followed by "(7)".
			dialog = host.fragment.createDialog(host.fragment
					.getStringRes(R.string.general_info_not_update)
					+ "("
					+ String.valueOf(errcode) + ")");
		}
		dialog.show();
	}

	@Override
	public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {

		sDialog.dismissWithAnimation();
		Intent intent = new Intent(host.fragment.getActivity(),
				EmailVerifyActivity.class);
		// The fragment gets request code 39875 back with the verify screen's result.
		host.fragment.startActivityForResult(intent, 39875);
	}

}
