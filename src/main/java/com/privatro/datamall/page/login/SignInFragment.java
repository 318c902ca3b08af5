/*
 * Builds the sign-in screen, wires each control to a small listener class, and routes every SDK
 * result back through onLoginResult and onBindResult. State shared with those listeners lives in
 * package-private fields: the two inputs, the saved arguments and loginType. Password sign-in runs
 * SignInSubmitListener, then login, then SignInCallback, then onLoginResult. Social sign-in sets
 * loginType, leaves for the provider's page and finishes in onResume. A successful login may chain
 * into bindDirect before the screen closes, and every failure shows a dialog while the user stays
 * on the form.
 */
package com.privatro.datamall.page.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.datamall.common.FacebookLogin;
import com.privatro.datamall.common.WeChatLogin;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Sign-in by e-mail and password, or with Facebook or WeChat, with links to
 * sign-up and password recovery. The arguments may prefill the form: userinput_email and
 * userinput_password, or with DIRECT_BIND the partner's B2BAPP_ACCOUNT_EMAIL and
 * B2BAPP_ACCOUNT_PASSWORD; the arguments go back with the result.
 */
public final class SignInFragment extends BaseFragment {
    /**
     * Set from getArguments in onViewCreated and null when no arguments were given, so every read
     * checks for null first.
     */
    Bundle arguments = null;
    /**
     * Both inputs are bound in onViewCreated and read by SignInSubmitListener and
     * ForgotPasswordLinkListener, so they must exist before any click.
     */
    EditText usernameInput;
    EditText passwordInput;

    /**
     * The provider whose login page was opened; onResume signs in with its token.
     */
    int loginType = LoginRequest.PASSWORD_LOGIN;

    /**
     * Sends the login; the result comes back in onLoginResult.
     */
    static void login(SignInFragment fragment, LoginRequest loginRequest) {
        // The code returned by starting the request goes to handleError right away, and
        // SignInCallback delivers the final status later.
        fragment.handleError(AuthController.getInstance().login(loginRequest, new SignInCallback(fragment)));
    }

    /**
     * 0 and 3 both mean signed in: a partner's link (DIRECT_BIND with the partner's secret code)
     * then binds the partner's account, and the login screens close with RESULT_OK. Any other
     * code shows its message and the form stays.
     */
    void onLoginResult(int code) {
        // Loading is dismissed first on every path, including the error dialog.
        dismissLoading();
        if (code == 0 || code == 3) {
            // All three conditions must hold. For example, DIRECT_BIND set to true with no
            // B2BAPP_TOKEN skips the bind and closes through onBindResult(0).
            if (arguments != null && arguments.getBoolean("DIRECT_BIND") && arguments.getString("B2BAPP_TOKEN") != null) {
                handleError(AuthController.getInstance().bindDirect(arguments.getString("B2BAPP_BINDINGPROVIDER"),
                        arguments.getString("B2BAPP_ACCOUNTID"), arguments.getString("B2BAPP_BINDING_EXTRA"),
                        arguments.getString("B2BAPP_TOKEN"), new BindResultCallback(this)));
                // Returning keeps the screen open until the bind status comes back through
                // BindResultCallback.
                return;
            }
            // Without a bind, success is treated as a bind result of 0, so both paths close in the
            // same way.
            onBindResult(0);
            return;
        }
        // Only codes other than 0 and 3 reach this dialog, and the inputs keep their text for a
        // retry.
        ErrorMessages.getInstance().showErrorDialog(getActivity(), code, null);
    }

    /**
     * 0 closes the login screens with RESULT_OK and the arguments as the result; any other code
     * shows that the partner's account could not be linked (the user stays signed in).
     */
    void onBindResult(int code) {
        dismissLoading();
        if (code != 0) {
            // The SDK's message for the code and the binding-failure text are joined on two lines.
            showError(ErrorMessages.getErrorMessage(getActivity(), code) + "\n" + getStringRes(R.string.binding_fail));
            return;
        }
        Intent result = new Intent();
        if (arguments != null) {
            // The arguments are echoed back so the caller gets the same keys it sent, for example
            // B2BAPP_ACCOUNTID.
            result.putExtras(arguments);
        }
        // The result is set before finish so that the caller receives it.
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    void showError(String message) {
        // Every message shares the same dialog type and title; only the content text varies.
        new SweetAlertDialog(getActivity(), 1).setTitleText(getStringRes(R.string.title_somethingwrong))
                .setContentText(message).show();
    }

    /**
     * Puts the given fragment in the container, with this screen on the back stack.
     */
    void openFragment(BaseFragment next, String tag) {
        // replace removes this fragment from the container, and the back-stack entry named
        // SignInFragment lets Back bring it back.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, next, tag).addToBackStack("SignInFragment").commit();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cloning the inflater with a theme wrapper styles only this layout with
        // Blue_BlueActionBar and leaves the activity's theme unchanged.
        LayoutInflater themed = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Blue_BlueActionBar));
        return themed.inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home is consumed by returning true but starts no action here; other items go to the
        // superclass.
        return item.getItemId() == android.R.id.home || super.onOptionsItemSelected(item);
    }

    /**
     * On return from the Facebook or WeChat login page, signs in with the provider's token, or
     * shows that the provider login failed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        LoginRequest loginRequest = new LoginRequest();
        if (loginType == LoginRequest.FACEBOOK) {
            loginRequest.accessToken = FacebookLogin.getAccessToken();
            if (loginRequest.accessToken == null) {
                showError(getStringRes(R.string.title_facebook_login_fail));
            }
        } else if (loginType == LoginRequest.WECHAT) {
            loginRequest.accessToken = WeChatLogin.getInstance().getAuthCode();
            loginRequest.refreshToken = WeChatLogin.getInstance().getUserId();
            if (loginRequest.accessToken == null) {
                showError(getStringRes(R.string.title_wechat_login_fail));
            }
        } else {
            // PASSWORD_LOGIN, the default, ends here, so an ordinary resume sends nothing.
            return;
        }
        loginRequest.loginType = loginType;
        // loginType is reset before login so that a later resume, for example after the error
        // dialog or a trip to the background, does not sign in again with the same provider.
        loginType = LoginRequest.PASSWORD_LOGIN;
        // A missing token has already shown its error above, and no request is sent for it.
        if (loginRequest.accessToken != null) {
            login(this, loginRequest);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved here because onLoginResult, onBindResult and SignUpLinkListener read this field
        // later.
        arguments = getArguments();
        // The host must be an AppCompatActivity with a support action bar, or the cast or the
        // calls below fail.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.title_login);
        // Needed so that onOptionsItemSelected receives the home button.
        setHasOptionsMenu(true);

        usernameInput = (EditText) view.findViewById(R.id.et_signin_username);
        passwordInput = (EditText) view.findViewById(R.id.et_signin_password);
        if (arguments != null) {
            boolean directBind = arguments.getBoolean("DIRECT_BIND");
            // DIRECT_BIND picks the partner's keys, and a missing key gives null, which leaves the
            // field empty.
            usernameInput.setText(arguments.getString(directBind ? "B2BAPP_ACCOUNT_EMAIL" : "userinput_email"));
            passwordInput.setText(arguments.getString(directBind ? "B2BAPP_ACCOUNT_PASSWORD" : "userinput_password"));
        }

        ((TextView) view.findViewById(R.id.tv_fblogin)).setText(getStringRes(R.string.login_with) + " "
                + getStringRes(R.string.login_fb));
        ((TextView) view.findViewById(R.id.tv_wechatlogin)).setText(getStringRes(R.string.login_with) + " "
                + getStringRes(R.string.login_wechat));
        // Both providers are initialised here, before their listeners can be clicked.
        FacebookLogin.getInstance().init(getActivity(), null);
        WeChatLogin.getInstance().init(getActivity(), getStringRes(R.string.wechat_appid));

        view.findViewById(R.id.btn_signin).setOnClickListener(new SignInSubmitListener(this));
        view.findViewById(R.id.ll_fblogin).setOnClickListener(new FacebookSignInListener(this));
        view.findViewById(R.id.ll_wechatlogin).setOnClickListener(new WeChatSignInListener(this));
        view.findViewById(R.id.tv_signin_signup).setOnClickListener(new SignUpLinkListener(this));
        // false opens the e-mail reset and true opens the SMS reset.
        view.findViewById(R.id.tv_signin_forgot).setOnClickListener(new ForgotPasswordLinkListener(this, false));
        view.findViewById(R.id.tv_signin_forgot_sms).setOnClickListener(new ForgotPasswordLinkListener(this, true));
    }
}
