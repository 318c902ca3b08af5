/*
 * Collects card details for a purchase and connects the pay button and the expiry field to helper
 * listeners built around this activity. onCreate reads the parcelable "transactionObj" and the
 * plan name from the intent, prefills a sample card when transaction.count is 1 or 2, builds the
 * payment label and the button text from the transaction, and hands the label to
 * PaymentConfirmClickListener. When an outcome is passed to showPurchaseResult, it picks a success
 * dialog by transaction.version, or it stores and shows an error. The callback fields are created
 * with the instance, before onCreate runs, so they hold this activity before any view exists.
 */
package com.privatro.datamall.page.topup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import com.privatro.datamall.CommonUtils;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.common.AppConfig;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.datamall.data.Message;
import com.privatro.dmsdk.callback.AckCodeCallback;
import com.privatro.dmsdk.callback.IntResultCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Calendar;
import java.util.Date;

public class CreatePaymentMethodActivity extends BaseActivity {

    /**
     * Read from the intent in onCreate. Its count picks the prefilled card, its label, description
     * and rating build the texts, and its version picks the success dialog.
     */
    AppConfig transaction;
    String planName = "";
    /**
     * Set true only when onCreate prefills one of the two sample cards.
     */
    boolean usingTestCard = false;
    boolean expiryValid = false;
    IntResultCallback transactionCallback = new CreatePaymentStatusListener(this);

    AckCodeCallback purchaseCallback = new CreatePaymentCallbackListener(this);

    EditText nameField;
    EditText creditCardField;
    EditText cvvField;
    EditText validPeriodField;
    private Button confirmButton;

    String thankYouMessage;

    Context activityContext;

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_payment_method);

        // Kept so that dialogs built later can use the activity as their context, as case 1 of
        // showPurchaseResult and the error title do.
        activityContext = this;

        nameField = (EditText) findViewById(R.id.et_createpayment_name);
        creditCardField = (EditText) findViewById(R.id.et_createpayment_creditcard);
        cvvField = (EditText) findViewById(R.id.et_createpayment_cvv);
        validPeriodField = (EditText) findViewById(R.id.et_createpayment_validperiod);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        // The extras are read only when an intent exists, yet transaction is dereferenced below
        // without a null check, so the intent must carry "transactionObj".
        if (getIntent() != null) {
            transaction = getIntent().getParcelableExtra("transactionObj");
            planName = getIntent().getStringExtra("planName");
        }

        thankYouMessage = getStringRes(R.string.general_thank_you);

        getSupportActionBar().setTitle(getResources().getString(R.string.title_add_new_method));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        preferences = getSharedPreferences("TRAVELERFREE", MODE_PRIVATE);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (!"CTM_Production_Platform".equals("Production_Platform")) {

            // Count 1 and count 2 prefill the same name, CVV and expiry but a different card
            // number each, and both set usingTestCard; any other count leaves the fields empty.
            if (transaction.count == 1) {
                usingTestCard = true;

                nameField.setText("testing card");

                creditCardField.setText("4335900000140045");
                cvvField.setText("123");
                validPeriodField.setText("201507");

            } else if (transaction.count == 2) {
                usingTestCard = true;

                nameField.setText("testing card");

                creditCardField.setText("5422882800700007");
                cvvField.setText("123");
                validPeriodField.setText("201507");

            }
        }

        String label = null;
        // The format receives transaction.label as its first argument, and the description, a
        // space and the formatted rating as its second. A missing label calls finish, but finish
        // only schedules closing, so onCreate runs on and passes a null label to the click
        // listener.
        if (transaction.label != null) {
            label = String.format(getResources().getString(R.string.title_pay_description), transaction.label, transaction.description
                    + " " + CommonUtils.formatDecimal(transaction.rating));
        } else {
            finish();
        }

        // The current calendar year is handed to the expiry watcher when it is attached.
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        validPeriodField.addTextChangedListener(new ExpiryDateWatcher(this, thisYear));

        // The button text is the pay title, a space, the description, a space and the rating
        // formatted by formatDecimal, which is the same amount text used in the label.
        confirmButton.setText(getResources().getString(R.string.title_pay) + " " + transaction.description
                + " " + CommonUtils.formatDecimal(transaction.rating));
        confirmButton.setOnClickListener(new PaymentConfirmClickListener(this, label));

    }

    // Shows the purchase result; a non-zero result code is stored as a message and shown as an error.
    void showPurchaseResult(int resultCode) {
        // Loading is dismissed first, so no progress indicator stays under either result dialog.
        dismissLoading();
        if (resultCode == 0) {
            SweetAlertDialog resultDialog;
            // Version 0 builds a non-cancelable dialog with its cancel button hidden. Version 1
            // shows the thank-you text and goes to the profile on confirm. Version 2 shows its
            // dialog at once and returns. Any other version returns without showing anything.
            switch (transaction.version) {
                case 0:
                    resultDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(getStringRes(R.string.invoice_purchase_successful))
                            .setCancelText(getStringRes(R.string.title_service_detail))
                            .setConfirmText(getStringRes(R.string.invoice_back_to_home))
                            .showCancelButton(false)
                            .setCancelClickListener(new HowToUseCallback(this))
                            .setConfirmClickListener(new GoHomeCallback(this));
                    resultDialog.setCancelable(false);
                    break;
                case 1:
                    resultDialog = new SweetAlertDialog(activityContext, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(thankYouMessage)
                            .setConfirmClickListener(new NavigateToProfileCallback(this));
                    break;
                case 2:
                    new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(thankYouMessage)
                            .setConfirmClickListener(new InvoiceCallback(this)).show();
                    return;
                default:
                    return;
            }
            resultDialog.show();
        } else {
            // The text is resolved from the result code and stored as a type 5 message whose
            // content is the plan name, or nothing, followed directly by the error with no
            // separator. The timestamp is in whole seconds, so 12345 ms becomes 12.
            String errorMessage = ErrorMessages.getInstance().getErrorMessage(this, resultCode);
            Message message = new Message();
            message.type = 5;
            message.content = (planName != null ? planName : "") + errorMessage;
            message.timestamp = new Date().getTime() / 1000L;
            Message.insertMessage(this, message);
            // Non-cancelable, so the only way out is the confirm button, which goes to the
            // plan-list listener.
            SweetAlertDialog errorDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            errorDialog.setCancelable(false);
            errorDialog.setTitleText(activityContext.getString(R.string.title_general_error)).setContentText(errorMessage)
                    .setConfirmText(getString(R.string.general_ok)).setConfirmClickListener(new NavigateToPlanListCallback(this));
            errorDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish is called first, but the method keeps running, so all four keyboard-hide
                // calls still execute before true reports that home was handled.
                finish();

                AppUtils.hideKeyboardAndClearFocus(this, nameField);
                AppUtils.hideKeyboardAndClearFocus(this, creditCardField);
                AppUtils.hideKeyboardAndClearFocus(this, cvvField);
                AppUtils.hideKeyboardAndClearFocus(this, validPeriodField);
                return true;

            default:

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Only delegates to the superclass; no state is refreshed on resume.
        super.onResume();
    }


}
