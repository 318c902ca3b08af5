package com.privatro.datamall.page.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.connectiontest.TutorialFragment;

/**
 * Hosts a single TutorialFragment in R.id.container. The fragment's arguments depend on the extras
 * of the launching intent.
 */
public class HowToUseActivity extends BaseActivity {

	private Fragment currentFragment;

	@Override
	public void onBackPressed() {
		int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
		// A zero count closes the activity. Any other count falls through to the default back
		// handling.
		if (backStackCount == 0) {
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_how_to_use);

		// The fragment is only built on a fresh start. On recreation this whole block is skipped.
		if (savedInstanceState == null) {
			Bundle arguments = new Bundle();
			Bundle queryBundle = getIntent().getExtras();
			// Only a PREF_ROAMING_TESTER_STATUS extra of -1 takes this branch. Missing extras or
			// any other value go to the else branch.
			if (queryBundle!=null && queryBundle.getInt("PREF_ROAMING_TESTER_STATUS", 0) == -1){
                if(AppUtils.isProductionPlatform()){
					arguments.putBoolean("tutShowGo", true);
				}else{
                    arguments.putInt("AUTO_APN", 0);
                    arguments.putBoolean("tutShowGo", false);
                }
                TutorialFragment fragment = new TutorialFragment();
                fragment.setArguments(arguments);
                currentFragment = fragment;
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
			}else{
				// The intent's extras are forwarded only when both partner keys are present.
				// Otherwise the empty Bundle is used, and tutShowGo is set on whichever bundle was
				// chosen.
				if (queryBundle != null && queryBundle.getString("PARTNER_OPERATOR_ID") != null &&
						queryBundle.getString("PARTNER_OPERATOR") != null) {
					arguments = queryBundle;
				}
				arguments.putBoolean("tutShowGo", true);
				TutorialFragment fragment = new TutorialFragment();
				fragment.setArguments(arguments);
				currentFragment = fragment;
				getSupportFragmentManager().beginTransaction()
				.add(R.id.container, fragment).commit();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
