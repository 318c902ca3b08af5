/*
 * Sign-out callback used by PaymentResultHandler. Whatever code it receives, it dismisses the
 * result dialog, starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and EXTRA_DIRECT_TO set to
 * SignInFragment's simple name, and finishes the web payment screen.
 */
package com.privatro.datamall.page.topup;

import android.content.Intent;

import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.login.SignInFragment;
import com.privatro.dmsdk.callback.CodeListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class RedirectToLoginHandler implements CodeListener {
	private SweetAlertDialog dialog;
	private PaymentResultHandler parent;

	RedirectToLoginHandler(PaymentResultHandler parent, SweetAlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onCode(int code) {
		dialog.dismiss();

		Intent intent = new Intent(parent.web, MainActivity.class);

		intent.putExtra("EXTRA_DIRECT_TO",
		        SignInFragment.class.getSimpleName());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		parent.web.startActivity(intent);
		parent.web.finish();
	}
}
