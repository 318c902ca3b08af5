/*
 * Lets a new user choose how to sign up: by email and password, by Facebook or by WeChat.
 * ConfirmClickListener and the provider click listeners read the package-private views and set
 * loginType. navigateToPhoneStep then packs loginType, plus the email and password for
 * PASSWORD_LOGIN, into the arguments for CreateAccountPhoneFragment. onResume checks the provider
 * login result when the user returns to this screen. loginType is reset to SMS_LOGIN after each
 * use, and onResume relies on that to act once per attempt.
 */
package com.privatro.datamall.page.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.FacebookLogin;
import com.privatro.datamall.common.WeChatLogin;
import com.privatro.dmsdk.callback.LoginRequest;

/**
 * Type email/password, Facebook or WeChat signup
 *
 */

public final class CreateAccountTypeFragment extends BaseFragment {

  /** Login Request Types **/
  int loginType = LoginRequest.SMS_LOGIN;
  boolean isVisible = true;
  boolean isFirstRun = true;

  /** Texts **/
  TextView tvPasswordValid;

  /** Edit texts **/
  EditText etEmail;
  EditText etPassword;
  EditText etPasswordRepeat;

  /** Buttons and layouts **/
  private LinearLayout llFacebook;
  private LinearLayout llWechat;
  private TextView tvFacebook;
  private TextView tvWechat;
  private Button btnConfirm;

  /** Controls **/
  private Context context = null;

  // ===================================== PUBLIC METHODS
  // =======================================

  /**
   * Proceeds to the mobile number step with the chosen login type.
   */
  final void navigateToPhoneStep() {
    // Proceed to another fragment
    Bundle params = getArguments();
    // Any existing arguments are reused, so values passed into this screen also travel on to the
    // phone step.
    if (params == null) {
      params = new Bundle();
    }

    // Key names must match those read later, e.g. "loginType" and "userinput_password" in
    // CreateAccountSMSFragment.
    params.putInt("loginType", loginType);

    // Only a password signup adds the typed email and password; Facebook and WeChat signups pass
    // the login type alone.
    if (loginType == LoginRequest.PASSWORD_LOGIN) {
      params.putString("userinput_email", etEmail.getText().toString());
      params.putString("userinput_password", etPassword.getText().toString());
    }

    // The reset happens after loginType is stored in the bundle. Without it, onResume would see
    // FACEBOOK again on return from the phone step and navigate a second time.
    loginType = LoginRequest.SMS_LOGIN;

    CreateAccountPhoneFragment phoneFragment = new CreateAccountPhoneFragment();
    phoneFragment.setArguments(params);
    android.support.v4.app.FragmentTransaction transaction = getActivity()
        .getSupportFragmentManager().beginTransaction();
    // Replacing the container swaps this screen out instead of stacking views on top of it.
    transaction.replace(R.id.container, phoneFragment,
        "CreateAccountPhoneFragment");
    // With the back stack entry, Back from the phone step restores this screen, and its onResume
    // then runs with loginType already reset.
    transaction.addToBackStack("CreateAccountTypeFragment");
    transaction.commit();
  }

  /**
   * Builds a title-less dialog whose WebView loads the disclaimer page from a string resource,
   * with Accept and Cancel buttons wired to their listeners.
   */
  public final void showDisclaimer() {
    final Dialog simpleDialog = new Dialog(getActivity(), R.style.hideTitleDialog);
    simpleDialog.setContentView(R.layout.custom_legal_dialog);
    WebView webview = (WebView) simpleDialog.findViewById(R.id.dialogWebView);
    // The WebView app cache is capped at 8 * 1024 * 1024 bytes, which is 8 MiB, and stored in the
    // activity's cache directory.
    webview.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
    webview.getSettings().setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
    webview.getSettings().setAppCacheEnabled(true);
    webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    webview.loadUrl(getActivity().getResources().getString(R.string.setting_url_declaimer));
    // The WebView client is set after loadUrl, so the listener applies to link loads that happen
    // once the page is showing.
    webview.setWebViewClient(new UrlLoadingWebViewClient(this));

    Button btnAccept = (Button) simpleDialog.findViewById(R.id.dialogButtonAccept);
    btnAccept.setOnClickListener(new LoginFailureDialogListener(this, simpleDialog));
    Button btnDismiss = (Button) simpleDialog.findViewById(R.id.dialogButtonCancel);
    btnDismiss.setOnClickListener(new DisclaimerCancelListener(this, simpleDialog));
    simpleDialog.show();
  }

  /**
   * Shows a type 1 error dialog with a fixed title and the given text as its body;
   * ConfirmClickListener and onResume both use it.
   */
  public final void showError(final String message) {
    // type 1: error dialog
    new cn.pedant.SweetAlert.SweetAlertDialog(getActivity(), 1)
        .setTitleText(getActivity().getResources().getString(R.string.title_somethingwrong))
        .setContentText(message).show();
  }
  // ==================================== INHERITED METHODS
  // ====================================

  @Override
  public final void onCreateOptionsMenu(final Menu menu,
                                        final MenuInflater inflater) {
    // Clearing first stops the signin item from being added twice when the menu is rebuilt.
    menu.clear();
    // The menu is inflated only while this fragment's child back stack is empty.
    if (this.getChildFragmentManager().getBackStackEntryCount() == 0) {
      inflater.inflate(R.menu.menu_createtype, menu);
    }
    // The signin item uses a custom action view, so its click handler goes on the view and not
    // through onOptionsItemSelected.
    LinearLayout tvLogIn = (LinearLayout) menu.findItem(R.id.menu_signin)
        .getActionView();
    tvLogIn.setOnClickListener(new SignInClickListener(this));
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater,
                                 final ViewGroup container, final Bundle savedInstanceState) {
    // inflate view with custom theme
    LayoutInflater nInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(),
            R.style.Blue_BlueActionBar));

    // Inflate the layout for this fragment
    return nInflater
        .inflate(R.layout.fragment_create_account_type, container, false);
  }

  /**
   * Stops the shared FacebookLogin access token tracker when this screen is destroyed, so tracking
   * does not go on after the fragment is gone.
   */
  @Override
  public final void onDestroy() {
    super.onDestroy();
    FacebookLogin.getInstance().getAccessTokenTracker().stopTracking();
  }

  /**
   * Returns true for the home item without acting on it, so that item stops here; any other item
   * goes to the superclass.
   */
  @Override
  public final boolean onOptionsItemSelected(final MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      case android.R.id.home:
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Runs on return from a provider login. A pending Facebook signup moves on only if an access
   * token exists. Otherwise an error shows and the type goes back to SMS_LOGIN, so the error shows
   * once.
   */
  @Override
  public final void onResume() {
    super.onResume();

    // Facebook Signup
    if (loginType == LoginRequest.FACEBOOK) {
      if (FacebookLogin.getInstance().getAccessToken() != null) {
        navigateToPhoneStep();
      } else {
        showError(getStringRes(R.string.title_facebook_login_fail));
        loginType = LoginRequest.SMS_LOGIN;
      }
    }

    // WeChat signup
    if (loginType == LoginRequest.WECHAT) {
      WeChatLogin.getInstance();
      showError(getStringRes(R.string.title_wechat_login_fail));
      loginType = LoginRequest.SMS_LOGIN;
    }
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Initialization of controls
    context = getActivity();
    // The cast assumes the host is an AppCompatActivity with a support action bar; otherwise this
    // line throws.
    android.support.v7.app.ActionBar actionBar = ((android.support.v7.app.AppCompatActivity) getActivity())
        .getSupportActionBar();
    actionBar.setDisplayShowHomeEnabled(true);
    actionBar.setDisplayHomeAsUpEnabled(true);
    // A null title leaves only the up arrow showing in the action bar.
    actionBar.setTitle((CharSequence) null);
    // Without this call, onCreateOptionsMenu is never called and the signin item never appears.
    this.setHasOptionsMenu(true);

    // The views are looked up through the activity's hierarchy, not through the given view, and
    // are kept in package-private fields for the listener classes.
    btnConfirm = (Button) getActivity().findViewById(R.id.btn_createtype_confirm);
    tvPasswordValid = (TextView) getActivity().findViewById(R.id.tv_pw_valid);

    etEmail = (EditText) getActivity().findViewById(R.id.et_create_email);
    etPassword = (EditText) getActivity().findViewById(R.id.et_create_pw);
    etPasswordRepeat = (EditText) getActivity().findViewById(R.id.et_create_pw_repeat);

    // facebook
    llFacebook = (LinearLayout) getActivity().findViewById(R.id.ll_fbcreate);
    llWechat = (LinearLayout) getActivity().findViewById(R.id.ll_wechatcreate);
    tvFacebook = (TextView) getActivity().findViewById(R.id.tv_fbcreate);
    tvWechat = (TextView) getActivity().findViewById(R.id.tv_wechatcreate);

    // Each label joins the shared "login with" text and the provider name with a single space.
    tvFacebook.setText(getStringRes(R.string.login_with) + " "
        + getStringRes(R.string.login_fb));
    tvWechat.setText(getStringRes(R.string.login_with) + " "
        + getStringRes(R.string.login_wechat));

    // Listeners
    btnConfirm.setOnClickListener(new ConfirmClickListener(this));

    // Facebook initialization
    FacebookLogin.getInstance().init(getActivity(), new PlaceholderLoginCallback(this));
    llFacebook.setOnClickListener(new SecondaryLoginClickListener(this));

    // WeChat initialization
    WeChatLogin.getInstance().init(getActivity(), getActivity().getResources().getString(R.string.wechat_appid));
    llWechat.setOnClickListener(new WeChatLoginClickListener(this));

    // Password Textbox onClick Listener
    AppUtils.setDrawableClickListener(etPassword, new PasswordToggleListener(this));
    AppUtils.setDrawableClickListener(etPasswordRepeat, new ConfirmPasswordToggleListener(this));

    // check if login method enable
    if ("Facebook".indexOf("Facebook") != -1) {
      llFacebook.setVisibility(View.VISIBLE);
    } else {
      llFacebook.setVisibility(View.GONE);
    }
    if ("Facebook".indexOf("WeChat") != -1) {
      llWechat.setVisibility(View.VISIBLE);
    } else {
      llWechat.setVisibility(View.GONE);
    }
  }

}
