package com.privatro.datamall.page.userprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import com.privatro.datamall.base.BaseActivity;

/**
 * Hosts ChangeMobileFragment. A type of 0 changes the phone number, and any other value verifies
 * the SIM; VerifySimClickListener passes 1.
 */
public class ChangeVerifyPhoneNumberActivity extends BaseActivity {
	private int type = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		new StringBuilder("onActivityResult requestCode:").append(requestCode);
		new StringBuilder("onActivityResult resultCode:").append(resultCode);
		// Any RESULT_OK from a started activity is passed back to this screen's caller and closes
		// it. Other result codes keep the screen open.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent() != null) {
			type = getIntent().getIntExtra("type", 0);
			// The title is set only when an intent is present. Otherwise type stays 0 and no title
			// is set.
			setTitle(getString(type == 0 ? R.string.change_phone_number : R.string.title_verify_sim_card));
		}

		// set action bar with up button
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.activity_login_activty);

		// Added only on a fresh start. On recreation the fragment is not created again.
		if (savedInstanceState == null) {
			ChangeMobileFragment fragment = ChangeMobileFragment.newInstance(type);
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();

		}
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
