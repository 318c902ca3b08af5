package com.privatro.datamall.page.userprofile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import com.privatro.datamall.CommonUtils;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Checks run in order: all fields non-empty, new matching retype, then all three passing
 * isStrongPassword. The request is sent only after all of them pass.
 */
public class ChangePasswordActivity extends BaseActivity{
	
	EditText oldPasswordField;
	EditText newPasswordField;
	EditText retypePasswordField;
	private TextView pwValidText;
	private Context appContext = null;
	
	/**
	 * True means the next tap on the eye icon shows plain text. Each toggle listener flips its own
	 * flag.
	 */
	boolean oldPasswordVisible = true;
	boolean newPasswordVisible = true;
	boolean retypePasswordVisible = true;

	private void showError(String msg) {
		new SweetAlertDialog(ChangePasswordActivity.this, 1).setTitleText(getResources().getString(R.string.title_somethingwrong))
				.setContentText(msg).show();
	}

	public void onConfirmButtonClicked(View view) {
		// Resets the hint colour on every attempt, so red left by an earlier failed strength check
		// is cleared.
		pwValidText.setTextColor(ContextCompat.getColor(this, R.color.secondary_text_color));
		// Only exactly empty text counts as empty. A field holding spaces passes this check.
		if (oldPasswordField.getText().toString().equals("") ||
				newPasswordField.getText().toString().equals("") ||
				retypePasswordField.getText().toString().equals("")) {
			showError(getString(R.string.have_empty_field));
			return;
		}
		
		if(!newPasswordField.getText().toString().equals(retypePasswordField.getText().toString())){
			showError(getString(R.string.wrong_retype_password));
			AppUtils.hideKeyboard(this);
			return;
		}
		
		// The old password must pass the strength rule as well. Failure only turns the hint red
		// and shows no dialog.
		if(!CommonUtils.isStrongPassword(oldPasswordField.getText().toString()) 
				|| !CommonUtils.isStrongPassword(newPasswordField.getText().toString())
				|| !CommonUtils.isStrongPassword(retypePasswordField.getText().toString())){
			pwValidText.setTextColor(ContextCompat.getColor(this, R.color.red));
			AppUtils.hideKeyboard(this);
			return;			
		}
		
		// The password pair is set on the profile data object before it is handed to
		// changePassword.
		LoginRequest lr = AuthController.getInstance().getProfileData();
		lr.password = oldPasswordField.getText().toString();
		lr.newPassword = newPasswordField.getText().toString();
		
		// The returned code is handled at once (0 shows the loading dialog). The outcome of the
		// change arrives later in ChangePasswordCallback.
		int errorCode = AuthController.getInstance().changePassword(lr, new ChangePasswordCallback(this));
		handleError(errorCode);
		AppUtils.hideKeyboard(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		appContext = getApplicationContext();
		oldPasswordField = (EditText) findViewById(R.id.et_old_password);
		newPasswordField = (EditText) findViewById(R.id.et_new_password);
		retypePasswordField = (EditText) findViewById(R.id.et_retype_password);
		pwValidText = (TextView) findViewById(R.id.tv_pw_valid);
		
		// Each field gets its own toggle listener, bound to its own visibility flag.
		AppUtils.setDrawableClickListener(oldPasswordField, new OldPasswordToggleListener(this));
		AppUtils.setDrawableClickListener(newPasswordField, new NewPasswordToggleListener(this));
		AppUtils.setDrawableClickListener(retypePasswordField, new RetypePasswordToggleListener(this));
		
		setTitle(getResources().getString(R.string.title_change_password));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
			AppUtils.hideKeyboard(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
