/*
 * Hosts the login fragments in R.id.container. On first creation it adds SignInFragment, with the
 * intent extras as its arguments, when the DIRECT_BIND extra is true. Otherwise it adds
 * SignInFragment when SplashScreen.isChinaMobileSim is true, and CreateAccountTypeFragment when it
 * is not. Back and Up pop the fragment back stack before leaving, and activity results go on to
 * the Facebook callback manager.
 */
package com.privatro.datamall.page.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.SplashScreen;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.common.FacebookLogin;

public class LoginActivty extends BaseActivity {
    @Override
    public void onBackPressed() {
        // Back pops one fragment when any are stacked; only with an empty stack does the default
        // handling run.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Up behaves like Back and finishes the activity directly when the stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            onBackPressed();
        } else {
            finish();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Every result is forwarded, whatever the request code, so the Facebook SDK can finish its
        // login flow.
        FacebookLogin.getInstance().getCallbackManager().onActivityResult(i, i2, intent);
        new StringBuilder(" onActivityResult resultCode=").append(i2).append(" requestCode=").append(i);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login_activty);
        // Skipped on recreation, because the fragment manager restores the fragments and adding
        // again would stack a duplicate.
        if (bundle == null) {
            Bundle extras = getIntent().getExtras();
            // A missing DIRECT_BIND key reads as false.
            if (extras == null || !extras.getBoolean("DIRECT_BIND")) {
                if (!SplashScreen.isChinaMobileSim(this)) {
                    getSupportFragmentManager().beginTransaction().add(R.id.container, new CreateAccountTypeFragment()).commit();
                    return;
                }
                android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.container, new SignInFragment());
                transaction.commit();
                return;
            }
            SignInFragment signInFragment = new SignInFragment();
            signInFragment.setArguments(extras);
            android.support.v4.app.FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
            transaction2.add(R.id.container, signInFragment);
            transaction2.commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
