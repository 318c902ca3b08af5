/*
 * Screen that shows the bind-direct layout and copies five string extras from the intent that
 * launched it into its fields.
 */
package com.privatro.datamall;

import android.content.Intent;
import android.os.Bundle;

import com.privatro.ctm.sdkdatamall.R;

public class BindDirectActivity extends com.privatro.datamall.base.BaseActivity {

    /**
     * These fields are filled only in onCreate. Each one stays null when the intent is null or the
     * extra is missing, because getStringExtra returns null for an absent key.
     */
    private String token;
    private String accountId;
    private String bindingProvider;
    private String accountEmail;
    private String userPhone;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_direct);

        if (getIntent() != null) {
            this.token = getIntent().getStringExtra("B2BAPP_TOKEN");
            this.accountId = getIntent().getStringExtra("B2BAPP_ACCOUNTID");
            this.bindingProvider = getIntent().getStringExtra("B2BAPP_BINDINGPROVIDER");
            this.accountEmail = getIntent().getStringExtra("B2BAPP_ACCOUNT_EMAIL");
            // The phone number is read under the PREF_USER_PHONE key, not a B2BAPP_ key, so
            // whoever sends the intent must use exactly that name.
            this.userPhone = getIntent().getStringExtra("PREF_USER_PHONE");
        }

        String.format("extra_b2bapp_bindingprovider: %s " +
                        "extra_b2bapp_token: %s " +
                        "extra_b2bapp_accountid: %s " +
                        "extra_b2bapp_account_email: %s " +
                        "extra_pref_user_phone: %s", this.bindingProvider,
                this.token, this.accountId, this.accountEmail, this.userPhone);
    }
}
