package com.privatro.datamall.page.userprofile;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import com.privatro.datamall.base.BaseActivity;

/**
 * Email verification screen. The confirm and resend buttons each get a listener built with this
 * activity.
 */
public class EmailVerifyActivity extends BaseActivity {

    private String TAG = "EmailVerifyActivity";

    TextView errorText;

    EditText emailField;
    private Button confirmButton;
    Button resendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emailverify);
        setTitle(getStringRes(R.string.title_email_verify));
        // set action bar with up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        emailField = (EditText) findViewById(R.id.et_emailverify);
        errorText = (TextView) findViewById(R.id.tv_error_verify_code);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        resendButton = (Button) findViewById(R.id.btn_resent);
        // The views must be looked up before the listeners are attached, since both buttons are
        // used right here.
        confirmButton.setOnClickListener(new EmailVerifyClickListener(this));
        resendButton.setOnClickListener(new ResendEmailClickListener(this));
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            // Hides the soft keyboard when leaving through the up button, as the other profile
            // screens do.
            AppUtils.hideKeyboard(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
