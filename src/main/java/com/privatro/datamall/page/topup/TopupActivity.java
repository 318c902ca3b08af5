/*
 * Opens the top-up screen by adding one TopupFragment into R.id.container, copying the
 * "transactionObj" extra into the fragment's arguments when the intent has extras. The home button
 * closes the activity.
 */
package com.privatro.datamall.page.topup;

import android.os.Bundle;
import android.view.MenuItem;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;

/**
 * Container activity that hosts a {@link TopupFragment}.
 */
public class TopupActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topup_activity);

		getSupportActionBar();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Runs only on first creation, because after recreation the fragment manager restores the
		// existing fragment and adding again would stack a second copy.
		if (savedInstanceState==null){
			TopupFragment fragment = new TopupFragment();
			// Without extras, the fragment gets no argument bundle at all.
			if (getIntent() != null && getIntent().getExtras() != null) {
				Bundle b = new Bundle();
				b.putParcelable("transactionObj", getIntent().getExtras().getParcelable("transactionObj"));
				fragment.setArguments(b);
			}
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();

			return true;

		default:

			break;
		}

		return super.onOptionsItemSelected(item);
	}

}
