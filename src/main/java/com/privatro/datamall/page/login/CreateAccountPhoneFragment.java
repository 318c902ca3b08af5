/*
 * Second account-creation step: takes a country code and a phone number, builds a LoginRequest for
 * the login type given in the arguments and sends it with AuthController.createAccount. The static
 * handleCreate turns the result code into one of three outcomes: a move to
 * CreateAccountSMSFragment, a login-or-cancel dialog, or the general error dialog.
 * handleLoginResult shows a success dialog. These static helpers and the listener classes work on
 * the package-visible fields arguments, loginType, the two inputs and requestTime, which
 * onViewCreated fills, so they rely on it having run.
 */
package com.privatro.datamall.page.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.datamall.common.FacebookLogin;
import com.privatro.datamall.common.WeChatLogin;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CreateAccountPhoneFragment extends BaseFragment {
    private Context context = null;
    Bundle arguments = null;
    private Button confirmButton;
    EditText countryCodeInput;
    /**
     * If the arguments exist but lack the loginType key, Bundle.getInt yields 0.
     */
    int loginType = LoginRequest.SMS_LOGIN;
    EditText phoneInput;
    /**
     * Time of the last createAccount request; it is passed on as the SMS fragment's smsSentTime.
     */
    String requestTime = "";
    /**
     * When this is non-empty, validateInput accepts only a country code field equal to it.
     */
    String verifiedPhone = "";

    /**
     * Email credentials come from the arguments, so these must be present for PASSWORD_LOGIN; any
     * other type sends only loginType, phone and request time.
     */
    static void createAccount(CreateAccountPhoneFragment fragment) {
        LoginRequest loginRequest = new LoginRequest();
        // Facebook and WeChat requests carry tokens from their login helpers, and WeChat puts its
        // user id in refreshToken.
        if (fragment.loginType == LoginRequest.PASSWORD_LOGIN) {
            loginRequest.username = fragment.arguments.getString("userinput_email");
            loginRequest.email = fragment.arguments.getString("userinput_email");
            loginRequest.password = fragment.arguments.getString("userinput_password");
        } else if (fragment.loginType == LoginRequest.FACEBOOK) {
            FacebookLogin.getInstance();
            loginRequest.accessToken = FacebookLogin.getAccessToken();
        } else if (fragment.loginType == LoginRequest.WECHAT) {
            loginRequest.accessToken = WeChatLogin.getInstance().getAuthCode();
            loginRequest.refreshToken = WeChatLogin.getInstance().getUserId();
        }
        loginRequest.loginType = fragment.loginType;
        // Country code and number are joined with no separator, e.g. "852" and "91234567" give
        // "85291234567".
        loginRequest.homeMsisdn = fragment.countryCodeInput.getText().toString() + fragment.phoneInput.getText().toString();
        // Formatted with the default locale and time zone just before sending, so the same string
        // reaches AuthController and later the SMS screen.
        fragment.requestTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The call's immediate return code goes to handleError; the later outcome arrives through
        // CreateAccountCallback.
        fragment.handleError(AuthController.getInstance().createAccount(loginRequest, fragment.requestTime, new CreateAccountCallback(fragment)));
    }

    /**
     * Result handler for account creation: 0 opens the SMS step, 101 or 103 offer to log in
     * instead, and any other code shows the shared error dialog with CreateErrorListener.
     */
    static void handleCreate(CreateAccountPhoneFragment fragment, int returnCode) {
        AppLog.getInstance();
        AppLog.logDebug("CreateAccountPhone", "handleCreate returnCode: " + returnCode);
        // Loading is dismissed before anything else, so it closes for every code, including when a
        // later step throws.
        fragment.dismissLoading();
        // Any exception, such as from a null activity after the fragment detaches or a commit
        // after state is saved, is printed and swallowed.
        try {
            if (returnCode != 0) {
                if (returnCode != 101 && returnCode != 103) {
                    ErrorMessages.getInstance().showErrorDialog(fragment.getActivity(), returnCode, new CreateErrorListener(fragment));
                    return;
                }
                AppLog.getInstance();
                AppLog.logDebug("CreateAccountPhone", "handleCreate loginType: " + fragment.loginType);
                Activity activity = fragment.getActivity();
                AppLog.getInstance();
                AppLog.logDebug("CreateAccountPhone", "showErrorDialog retCode: " + returnCode);
                // Type 1 is the library's error style, and setCancelable(true) lets Back close the
                // dialog.
                cn.pedant.SweetAlert.SweetAlertDialog dialog = new cn.pedant.SweetAlert.SweetAlertDialog(activity, 1);
                dialog.setCancelable(true);
                // setTitleText returns the same dialog, so the chain below configures the one
                // shown afterwards.
                cn.pedant.SweetAlert.SweetAlertDialog titledDialog = dialog.setTitleText(activity.getString(R.string.title_general_error));
                ErrorMessages.getInstance();
                titledDialog.setContentText(ErrorMessages.getErrorMessage(activity, returnCode))
                        .setCancelText(String.format(activity.getString(R.string.title_cancel)))
                        .setConfirmText(String.format(activity.getString(R.string.title_login))).setCancelClickListener(new ErrorCancelListener(fragment)).setConfirmClickListener(new ErrorLoginListener(fragment));
                dialog.show();
            } else {
                // The profile data is only logged here.
                LoginRequest loginRequest = AuthController.getInstance().getProfileData();
                AppLog.getInstance();
                AppLog.logDebug("CreateAccountPhone", "handleCreate up: " + loginRequest.toString());
                // Reuses this fragment's own arguments bundle, so the SMS step also receives
                // loginType and any email credentials; a new bundle is made only when none was
                // passed.
                Bundle smsArguments = fragment.getArguments();
                if (smsArguments == null) {
                    smsArguments = new Bundle();
                }
                // Unlike homeMsisdn, this value joins the two parts with a hyphen, e.g.
                // "852-91234567".
                smsArguments.putString("targetPhoneNumber", fragment.countryCodeInput.getText().toString() + "-" + fragment.phoneInput.getText().toString());
                String time = fragment.requestTime;
                CreateAccountSMSFragment smsFragment = new CreateAccountSMSFragment();
                if (smsArguments != null) {
                    smsFragment.setArguments(smsArguments);
                }
                smsFragment.smsSentTime = time;
                android.support.v4.app.FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                // Replacing the fragment with a back-stack entry lets Back return to this phone
                // step.
                transaction.replace(R.id.container, smsFragment, "CreateAccountSMSFragment");
                transaction.addToBackStack("CreateAccountPhoneFragment");
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 2 is the success style. The dialog is not cancellable, so it closes only through its
     * confirm listener, which receives showPhoneDialog.
     */
    private void showSuccessDialog(boolean showPhoneDialog) {
        cn.pedant.SweetAlert.SweetAlertDialog dialog = new cn.pedant.SweetAlert.SweetAlertDialog(getActivity(), 2)
                .setTitleText(getStringRes(R.string.title_login_success)).setConfirmClickListener(new CreateAccountSuccessListener(this, showPhoneDialog));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Login result handler: 0 shows success with showPhoneDialog false, 3 shows success with it
     * true, and any other code shows the shared error dialog with LoginErrorListener.
     */
    static void handleLoginResult(CreateAccountPhoneFragment fragment, int returnCode) {
        fragment.dismissLoading();
        try {
            if (returnCode != 0) {
                if (returnCode != 3) {
                    ErrorMessages.getInstance().showErrorDialog(fragment.getActivity(), returnCode, new LoginErrorListener(fragment));
                    return;
                }
                fragment.showSuccessDialog(true);
            } else {
                fragment.showSuccessDialog(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Error-style dialog with the generic title_somethingwrong title and the given text as
     * content.
     */
    private void showErrorDialog(String str) {
        new cn.pedant.SweetAlert.SweetAlertDialog(getActivity(), 1).setTitleText(getActivity().getResources().getString(R.string.title_somethingwrong)).setContentText(str).show();
    }

    /**
     * Shows a dialog and returns false in two cases: have_empty_field when either field is empty,
     * and retcode_402 text when verifiedPhone is set and the country code differs from it.
     * Otherwise it returns true. Example: "852" with an empty phone fails as empty; with
     * verifiedPhone empty, "852" and "9123" pass.
     */
    public final boolean validateInput() {
        int i;
        if ((this.countryCodeInput.getText().toString() != null && this.countryCodeInput.getText().toString().length() == 0) || (this.phoneInput.getText().toString() != null && this.phoneInput.getText().toString().length() == 0)) {
            i = R.string.have_empty_field;
        } else if (this.countryCodeInput.getText().toString() == null || this.verifiedPhone.length() <= 0 || this.countryCodeInput.getText().toString().equals(this.verifiedPhone)) {
            return true;
        } else {
            i = R.string.retcode_402;
        }
        showErrorDialog(getString(i));
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflater is cloned with a Blue_BlueActionBar themed context, so the layout gets that
        // theme whatever the activity's theme is.
        return layoutInflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Blue_BlueActionBar)).inflate(R.layout.fragment_create_account_phone, viewGroup, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item is reported as handled with no further action; other items go to the
        // superclass.
        return menuItem.getItemId() != android.R.id.home ? super.onOptionsItemSelected(menuItem) : true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.context = getActivity();
        this.arguments = getArguments();
        if (this.arguments != null) {
            // With no arguments, loginType stays SMS_LOGIN.
            this.loginType = this.arguments.getInt("loginType");
        }
        // Views are found through the activity, so ids resolve across the whole activity window
        // rather than only this fragment's view.
        this.countryCodeInput = (EditText) getActivity().findViewById(R.id.et_cc);
        this.phoneInput = (EditText) getActivity().findViewById(R.id.et_phone);
        this.confirmButton = (Button) getActivity().findViewById(R.id.btn_createphone_confirm);
        this.confirmButton.setOnClickListener(new DoneClickListener(this));
        new MccLoadTask(this).execute(new Void[0]);
    }
}
