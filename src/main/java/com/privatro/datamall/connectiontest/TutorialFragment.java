/*
 * Runs a travel-connection tutorial screen: a list of "go" setup steps for the device's network
 * settings, a list of "back" reset steps, and a connection test that reports the current network
 * type and IP class. onViewCreated binds the views, attaches click listeners, builds the message
 * handler, loads the partner operators from arguments, the saved plan usage or NetworkUtil, fills
 * the texts and then picks the go or back layout. The step flags, networkStatus and ipClassType
 * are shared state. checkConnectionReady recomputes the flags, updateStepButtons draws them, and
 * updateNetworkStatusLabel turns networkStatus and ipClassType into the result label. The context
 * field is set in onCreateView, and almost every method needs it, so none of them can run before
 * the view exists.
 */
package com.privatro.datamall.connectiontest;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.telephony.TelephonyManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.common.BusHolder;
import com.privatro.datamall.common.NetworkUtil;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.PlanUsage;
import com.privatro.datamall.roamalert.NetworkChangeReceiver;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.util.SimInfo;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public final class TutorialFragment extends BaseFragment {

  public TextView goTitle1;
  public TextView goTitle2;
  public TextView goTitle3;
  public TextView goTitle4;
  public TextView goDesc1;
  public TextView goDesc2;
  public TextView goDesc3;
  public TextView goDesc4;
  TextView checkText;
  TextView resultText;
  ProgressBar resultProgress;
  ProgressBar checkProgress;
  Context context;
  /**
   * Steps 1 and 3 are not read from device state in checkConnectionReady; there they only become
   * true when their row is hidden, and otherwise they keep their last value. requestIpClass clears
   * step3Done when no MCC can be found.
   */
  boolean step1Done = false;
  boolean step3Done = false;
  /**
   * -100 is the "no IP class known" value: it is the default when reading preferences and is
   * restored at the start of each test. updateNetworkStatusLabel maps -100, -99, 0, 1, -1 and 2 to
   * labels.
   */
  int ipClassType = -100;
  /** Log tag. */
  private static final String TAG = "ConnectionTest2Fragment";

  /** The back image. */
  private ImageView backImage;
  /** The go layout. */
  private LinearLayout goLayout;
  /** The back layout. */
  private LinearLayout backLayout;

  /** The go tut1 row. */
  private RelativeLayout goTut1Row, goTut2Row, goTut3Row, goTut4Row, goTut5Row;

  /** The back tut1 row. */
  private RelativeLayout backTut1Row, backTut2Row;

  /** The go tut1 button. */
  private FancyButton goTut1Button, goTut2Button, goTut3Button, goTut4Button, goTut5Button;

  /** The back tut1 button. */
  private FancyButton backTut1Button, backTut2Button;

  /** The title text. */
  private TextView titleText;

  /** The title text. */
  private TextView goTut5Title, backTut1Title, backTut2Title;

  private TextView goTut5Desc, backTut1Desc, backTut2Desc;
  private TextView networkSubdesc, operatorSubdesc;

  private TextView caution5Text;

  /** The status text. */
  private TextView statusText;

  /**
   * Recomputed from device state on every checkConnectionReady call, unless the matching row is
   * hidden.
   */
  private boolean step2Done = false, step4Done = false, step5Done = false;
  /** The change button. */
  private FancyButton changeButton;

  /**
   * Chosen in populateTexts from which rows are hidden, and shown by onGoClicked when the step-5
   * detail can't be opened yet.
   */
  private String warningText;
  /**
   * Suffix for brand-specific string keys in getLocalizedKey; set in populateTexts before any
   * lookup.
   */
  private String brand;
  private LinearLayout checkLayout;
  LinearLayout resultLayout;

  private PlanUsage meterStatus;
  private Plan signalInfo;
  /**
   * Parallel lists: checkConnectionReady matches the ids, and populateTexts displays the names.
   */
  private List<String> partnerOperatorIds, partnerOperatorNames;

  /** The network status. */
  int networkStatus = -1;
  /**
   * Set when a ready test starts, and cleared once a result label is shown.
   */
  boolean testPending = false;
  /**
   * Once a test has passed the readiness check, onResume and updateTutorialState show the result
   * layout again.
   */
  private boolean resultShown = false;

  /** The m dim view. */
  private View dimView;

  /**
   * Created in onViewCreated. Bus events that arrive after onAttach registers but before then are
   * dropped by onNetworkEvent.
   */
  private Handler handler = null;

  /**
   * Stays true unless the arguments carry "tutShowGo" as false.
   */
  boolean showGoTutorial = true;

  /**
   * Update network status label.
   *
   * @param animate the animate
   */
  void updateNetworkStatusLabel(boolean animate) {
    // With animate set, the spinners are hidden and the texts shown, which ends the "checking"
    // look. refreshNetworkStatus passes false, so it leaves them as they are.
    if (animate) {
      checkProgress.setVisibility(View.GONE);
      resultProgress.setVisibility(View.GONE);
      checkText.setVisibility(View.VISIBLE);
      resultText.setVisibility(View.VISIBLE);
    }

    // Runs first, so the step icons, dim view and check layout match the flags before the label
    // changes.
    updateStepButtons();
    if (networkStatus == NetworkChangeReceiver.NO_NETWORK) {
      resultText.setText(context.getString(R.string.networkstatus_none));
    } else if (networkStatus == NetworkChangeReceiver.WIFI_NETWORK) {
      resultText.setText(context.getString(R.string.networkstatus_WiFi));
    } else {
      // The label comes from the IP class only for networks that are neither none nor Wi-Fi. For
      // example, networkStatus mobile with ipClassType 1 gives the datamall label. A value outside
      // the six handled ones leaves the previous text in place.
      if (ipClassType == -100) {
        resultText.setText(context.getString(R.string.networkstatus_unknown));
      } else if (ipClassType == -99) {
        resultText.setText(context.getString(R.string.networkstatus_WiFi));
      } else if (ipClassType == 0) {
        resultText.setText(context.getString(R.string.networkstatus_home));
      } else if (ipClassType == 1) {
        resultText.setText(context.getString(R.string.tut_networkstatus_datamall));
      } else if (ipClassType == -1) {
        resultText.setText(context.getString(R.string.tut_networkstatus_other));
      } else if (ipClassType == 2) {
        resultText.setText(context.getString(R.string.networkstatus_intranet));
      }
    }
  }

  /**
   * Ends the pending test and shows its result label.
   */
  final void updateGoState(boolean animate) {
    // Clears the pending flag before the label is redrawn.
    testPending = false;
    updateNetworkStatusLabel(animate);
  }

  /**
   * Hands the bus's network and IP-class events to the handler, which stores them and refreshes
   * the steps.
   */
  @Subscribe
  public void onNetworkEvent(android.support.design.NetworkEvent event) {
    if (handler != null) {
      // The message's what is event.kind and its obj is the event, so the handler can tell network
      // events from IP-class events by kind and runs them on its own thread.
      handler.sendMessage(handler.obtainMessage(event.kind, event));
    }
  }

  /**
   * Builds a resource name from the key and the brand and looks it up in the app package. For
   * example, "tut_apn" with brand "sony" looks up "tut_apn_sony". An unknown name resolves to id
   * 0, and getString then throws Resources.NotFoundException, so every key used needs a variant
   * for each brand populateTexts can pick.
   */
  private String getLocalizedKey(String key) {
    return getString(
        getResources().getIdentifier(key + "_" + brand, "string", context.getPackageName()));
  }

  /**
   * Queries the IP class of the current connection with the SIM's MCC and MNC.
   *
   * @param fragment the fragment
   */
  static void requestIpClass(TutorialFragment fragment) {
    // Static and given the fragment, so callbacks and runnables can start the query; it reads and
    // writes the fragment's fields directly.
    try {
      TelephonyManager telephonyManager =
          (TelephonyManager) fragment.context.getSystemService(Context.TELEPHONY_SERVICE);
      String subscriberId = NetworkUtil.getNetworkMcc(fragment.context);
      String networkOperator = NetworkUtil.getNetworkName(fragment.context);
      String mcc = String.valueOf(SimInfo.getMcc(fragment.context));
      String mnc = String.valueOf(SimInfo.getMnc(fragment.context));
      // Fall back to the SIM operator code when the SDK has no MCC
      if (mcc.isEmpty() || mcc == null) {
        // getSimOperator returns MCC followed by MNC, so "310260" splits into "310" and "260". A
        // string shorter than three characters throws and lands in the catch below.
        mcc = telephonyManager.getSimOperator().substring(0, 3);
        mnc = telephonyManager.getSimOperator().substring(3);
      }
      // With no MCC, the test ends locally: the label is shown, step 3 is marked not done and the
      // result layout is shown, without sending a request.
      if (mcc == null || mcc.isEmpty()) {
        fragment.testPending = false;
        fragment.updateNetworkStatusLabel(true);
        fragment.step3Done = false;
        fragment.resultLayout.setVisibility(View.VISIBLE);
        return;
      }
      android.support.design.IpClassQuery request =
          new android.support.design.IpClassQuery(mcc, mnc, subscriberId, networkOperator);
      // The answer arrives asynchronously through ConnectionResultCallback, which keeps the
      // fragment.
      SessionManager.getInstance().getIpClass(request, new ConnectionResultCallback(fragment));
    } catch (Exception e) {
      // Any failure while building or sending the query only swaps the spinners back to text; the
      // label is not updated.
      fragment.checkProgress.setVisibility(View.GONE);
      fragment.resultProgress.setVisibility(View.GONE);
      fragment.checkText.setVisibility(View.VISIBLE);
      fragment.resultText.setVisibility(View.VISIBLE);
    }
  }

  private boolean checkConnectionReady() {

    // Boolean.TRUE.equals treats a null answer as false.
    step4Done = Boolean.TRUE.equals(NetworkUtil.isMobileDataEnabled(context)) ? true : false;
    step2Done = false;
    // Step 2 is done when any partner id contains the current network name string. An empty
    // partner list leaves it false.
    for(String operatorId : partnerOperatorIds){
      if(operatorId.contains(NetworkUtil.getNetworkName(context))){
        step2Done = true;
        break;
      }
    }
    step5Done = NetworkUtil.isDataRoaming(context) ? true : false;
    // A hidden row counts as done, so layouts that leave out a step never block readiness or the
    // dim view.
    if (goTut1Row.getVisibility() == View.GONE) {
      step1Done = true;
    }
    if (goTut2Row.getVisibility() == View.GONE) {
      step2Done = true;
    }
    if (goTut3Row.getVisibility() == View.GONE) {
      step3Done = true;
    }
    if (goTut4Row.getVisibility() == View.GONE) {
      step4Done = true;
    }
    if (goTut5Row.getVisibility() == View.GONE) {
      step5Done = true;
    }
    // Readiness needs only steps 2, 4 and 5. Steps 1 and 3 are updated for the buttons but do not
    // gate the test.
    return step4Done && step2Done && step5Done;
  }

  private void populateTexts() {
    // Checked in order htc, sony, lg; any other manufacturer falls back to "samsung". For example,
    // "Sony Mobile" gives "sony".
    brand =
        Build.MANUFACTURER.toLowerCase().contains("htc") ? "htc"
            : Build.MANUFACTURER.toLowerCase().contains("sony")
                ? "sony" : Build.MANUFACTURER.toLowerCase().contains("lg")
                    ? "lg" : "samsung";

    goTitle1.setText(String.format(getStringRes(R.string.tut_choose), getLocalizedKey("tut_networkmode")));
    goTitle2.setText(String.format(getStringRes(R.string.tut_choose), getLocalizedKey("tut_operators")));
    goTitle3.setText(String.format(getStringRes(R.string.tut_set), getLocalizedKey("tut_apn")));
    goTitle4.setText(String.format(getStringRes(R.string.tut_open), getLocalizedKey("tut_mobilenetworks")));
    goTut5Title.setText(String.format(getStringRes(R.string.tut_open),getLocalizedKey("tut_roaming")));

    String netDesc3G, netDesc4G, netDesc;

    netDesc3G = getStringRes(R.string.tut_choose3g);
    netDesc4G = getStringRes(R.string.tut_choose4g);
    // The 4G hint is used only when a plan was loaded and its signalingType is 4; with no plan,
    // the 3G hint is shown.
    netDesc = signalInfo != null && signalInfo.signalingType == 4 ? netDesc4G : netDesc3G;

    goDesc1.setText(String.format(getStringRes(R.string.tut_networkmode_desc),
        getLocalizedKey("tut_networkmode")));
    networkSubdesc.setText(netDesc);

    goDesc2.setText(String.format(getStringRes(R.string.tut_operators_desc), getLocalizedKey("tut_operators")));

    String operatorSubdescription = "";
    // Names are joined with " / ", so [A, B, C] becomes "A / B / C". An empty list shows the
    // no-partner message formatted with the app name.
    if (partnerOperatorNames.size() > 0) {
      for (int i = 0; i < partnerOperatorNames.size(); i++) {
        operatorSubdescription += (i < partnerOperatorNames.size()-1) ? partnerOperatorNames.get(i) + " / " : partnerOperatorNames.get(i);
      }
    } else {
      operatorSubdescription = String.format(getStringRes(R.string.title_helper_nopartner), getStringRes(R.string.app_name));
    }

    operatorSubdesc.setText(operatorSubdescription);

    goDesc3.setText(String.format(getStringRes(R.string.tut_apn_desc), getLocalizedKey("tut_apn")));
    goDesc4.setText(String.format(getStringRes(R.string.tut_mobilenetworks_desc), getLocalizedKey("tut_mobilenetworks")));
    goTut5Desc.setText(String.format(getStringRes(R.string.tut_roaming_desc), getLocalizedKey("tut_roaming")));

    // The array must hold at least two titles, one for each back row.
    String[] reset = getActivity().getResources().getStringArray(R.array.tut_reset_two_title);
    backTut1Title.setText(reset[0]);
    backTut2Title.setText(reset[1]);

    backTut1Desc.setText(String.format(getStringRes(R.string.tut_turnoff_roam_desc),getLocalizedKey("tut_roaming")));
    backTut2Desc.setText(String.format(getStringRes(R.string.tut_resetapn_desc),getLocalizedKey("tut_operators"),getLocalizedKey("tut_apn")));

    // The 4-step warning is used only when rows 1 to 3 are all hidden; otherwise the 5-step one is
    // used.
    warningText = context.getString(goTut1Row.getVisibility() == View.GONE && goTut2Row.getVisibility() == View.GONE
        && goTut3Row.getVisibility() == View.GONE ?
        R.string.title_tutorial_romaing_warning_4step_CTM : R.string.title_tutorial_romaing_warning_5step);
  }

  /**
   * Update step buttons.
   */
  private void updateStepButtons() {
    // Each step button gets the tick drawable when its flag is set, and the forward drawable
    // otherwise.
    if (step1Done) {
      goTut1Button.b(R.drawable.ic_tut_step_tick);
    } else {
      goTut1Button.b(R.drawable.ic_tut_step_forward);
    }

    if (step2Done) {
      goTut2Button.b(R.drawable.ic_tut_step_tick);
    } else {
      goTut2Button.b(R.drawable.ic_tut_step_forward);
    }

    if (step3Done) {
      goTut3Button.b(R.drawable.ic_tut_step_tick);
    } else {
      goTut3Button.b(R.drawable.ic_tut_step_forward);
    }

    if (step4Done) {
      goTut4Button.b(R.drawable.ic_tut_step_tick);
    } else {
      goTut4Button.b(R.drawable.ic_tut_step_forward);
    }

    if (step5Done) {
      goTut5Button.b(R.drawable.ic_tut_step_tick);
    } else {
      goTut5Button.b(R.drawable.ic_tut_step_forward);
    }

    // The dim view is hidden under the same condition onGoClicked uses to open the step-5 detail:
    // step 5 done, or steps 1 to 4 all done.
    if (!step5Done && (!step1Done || !step2Done || !step3Done || !step4Done)) {
      dimView.setVisibility(View.VISIBLE);
    } else {
      dimView.setVisibility(View.GONE);
    }
    // The check layout is shown only when NetworkUtil.canRunCheck allows a test; otherwise the
    // status text takes its place.
    if(NetworkUtil.canRunCheck(context)){
      checkLayout.setVisibility(View.VISIBLE);
      statusText.setVisibility(View.GONE);
    }else{
      checkLayout.setVisibility(View.GONE);
      statusText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Refresh network status.
   */
  final void refreshNetworkStatus() {

    // The same preferences file as startConnectionTest. Reading PREF_LASTIPCLASS reuses the last
    // stored IP class, so a refresh can show a previous result without a new query.
    SharedPreferences sp = context.getSharedPreferences("TRAVELERFREE",
        Context.MODE_PRIVATE);
    /** Check App Cache for IP Class Type **/
    ipClassType = sp.getInt("PREF_LASTIPCLASS",
        -100);

    AppLog.getInstance();
    AppLog.logInfo(TAG, "onNetworkChange updateNetworkStatusLabel ipclassType:" + ipClassType);

    /** CHECK NETWORK TYPE and Save in Preference **/
    int currentnetworkStatus = NetworkChangeReceiver.getNetworkType(context);
    // commit writes synchronously, so the stored network status is in place before the label is
    // drawn.
    sp.edit().putInt("PREF_LASTNETWORKSTATUS",
        currentnetworkStatus).commit();
    networkStatus = currentnetworkStatus;
    // The return value is ignored here; the call only recomputes the step flags for the label
    // update below.
    checkConnectionReady();

    AppLog.getInstance();
    AppLog.logInfo(TAG, "onNetworkChange updateNetworkStatusLabel network_status:" + networkStatus);
    /** Update Label */
    updateNetworkStatusLabel(false);

  }

  /**
   * Start connection test.
   */
  public final void startConnectionTest() {
    // A local handler on the calling thread's looper, separate from the handler field; the delayed
    // runnables and the Wi-Fi dialog listener use this one.
    final Handler handler = new Handler();

    // Reset so that a mobile test shows the unknown label until a new IP class arrives.
    ipClassType = -100;
    final Context mContext = getActivity();
    SharedPreferences pref = mContext.getSharedPreferences("TRAVELERFREE",
        Context.MODE_PRIVATE);
    int currentnetworkStatus =
        NetworkChangeReceiver.NO_NETWORK;

    ConnectivityManager connectivityManager =
        (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
    // No active network counts as not connected and keeps NO_NETWORK.
    boolean isConnected = (activeNetInfo != null && activeNetInfo.isConnected());

    // Connected networks other than mobile or Wi-Fi keep NO_NETWORK, so the test goes to the 1000 ms
    // result path below.
    if (isConnected) {
      if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
        currentnetworkStatus = NetworkChangeReceiver.MOBILE_NETWORK;
      } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        currentnetworkStatus = NetworkChangeReceiver.WIFI_NETWORK;
      }
    }

    pref.edit().putInt("PREF_LASTNETWORKSTATUS", currentnetworkStatus).commit();
    networkStatus = currentnetworkStatus;
    // When the steps are not ready, no test starts: the spinners are swapped back and a warning
    // snackbar is shown in the activity's coordinator layout.
    if (!checkConnectionReady()) {
      checkProgress.setVisibility(View.GONE);
      resultProgress.setVisibility(View.GONE);
      checkText.setVisibility(View.VISIBLE);
      resultText.setVisibility(View.VISIBLE);
      TSnackbar snackbar = TSnackbar
          .make((CoordinatorLayout) getActivity().
                  findViewById(R.id.mCoordinatorLayout), getStringRes(R.string.title_warn_msg),
              0);
      snackbar.a(R.drawable.ic_wb_incandescent_white_24dp, 20);
      snackbar.a(12);
      View snackbarView = snackbar.getView();
      snackbarView.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(context, R.color.status_data_progress2));
      TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
      textView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.text_dimwhite));
      textView.setTextSize(16);
      textView.setMaxLines(3);
      snackbar.show();
    } else {
      AppLog.getInstance();
      AppLog.logInfo(TAG, "network_status == " + networkStatus);
      testPending = true;
      resultShown = true;
      if (networkStatus == NetworkChangeReceiver.MOBILE_NETWORK) {
        // Mobile: the refresh runs after 1500 ms.
        handler.postDelayed(new RefreshRunnable(this), 1500);
      } else if (networkStatus == NetworkChangeReceiver.WIFI_NETWORK) {

        // Wi-Fi: no query is sent. The label is shown at once, and a dialog offers to turn Wi-Fi
        // off through WifiDisableListener.
        testPending = false;

        updateNetworkStatusLabel(true);


        new cn.pedant.SweetAlert.SweetAlertDialog(context, 0)
            .setTitleText(context.getResources().getString(R.string.title_tut_checknetwork))
            .setContentText(context.getString(R.string.title_tut_wifi_title))
            .setConfirmText(context.getString(R.string.title_tut_wifi_off))
            .setCancelText(context.getString(R.string.title_cancel))
            .setConfirmClickListener(new WifiDisableListener(this, handler))
            .setCancelClickListener(new DismissListener(this))
            .show();
      } else {
        handler.postDelayed(new ShowResultRunnable(this), 1000);
      }
    }
  }


  /**
   * Update tutorial state.
   *
   * @param isGoTutorial the is go tutorial
   */
  void updateTutorialState(boolean isGoTutorial) {
    // Go mode sets the departure text and icon, refreshes status and shows the go list. Back mode
    // sets the return text and icon, hides the check and result areas and shows the back list.
    if (isGoTutorial) {
      statusText.setText(getStringRes(R.string.title_tut_desc_lanuch));
      changeButton.b(R.drawable.ic_flight_takeoff_white_36dp);
      changeButton.a(getStringRes(R.string.title_tut_departure));
      refreshNetworkStatus();
      // The result area is brought back only if a test has already passed the readiness check.
      if (resultShown) {
        resultLayout.setVisibility(View.VISIBLE);
      }

      goLayout.setVisibility(View.VISIBLE);
      backLayout.setVisibility(View.GONE);
      refreshNetworkStatus();

    } else {
      statusText.setText(getStringRes(R.string.title_reset_desc));
      changeButton.b(R.drawable.ic_flight_land_white_36dp);
      changeButton.a(getStringRes(R.string.title_tut_return));
      // The check and result areas are hidden here because refreshNetworkStatus, which would reset
      // them through updateStepButtons, runs only in go mode.
      checkLayout.setVisibility(View.GONE);
      resultLayout.setVisibility(View.GONE);
      statusText.setVisibility(View.VISIBLE);
      goLayout.setVisibility(View.GONE);
      backLayout.setVisibility(View.VISIBLE);


    }
  }

  /**
   * Shows the detail fragment.
   */
  public final void showDetailFragment(int pos, String title, String description) {
    final ConnectionDetailFragment frg = new ConnectionDetailFragment();
    Bundle extras = new Bundle();
    extras.putString("DETAIL_TITLE", title);
    extras.putString("DETAIL_DESC", description);
    extras.putString("DETAIL_BRAND", brand);
    extras.putInt("DETAIL_POS", pos);
    // Position 1 sends step1Done, and every other position sends step3Done; for example, position
    // 5 sends step3Done.
    extras.putBoolean("DETAIL_CONFIRM_OK", pos == 1? step1Done : step3Done);
    // Passes the partner text exactly as displayed, including the " / " joins or the no-partner
    // message.
    extras.putString("PARTNER_OPERATOR",operatorSubdesc.getText().toString());
    if(signalInfo != null) {
      // The signal type is sent only when a plan was loaded in onViewCreated.
      extras.putInt("DETAIL_SIGNAL", signalInfo.signalingType);
    }
    frg.setArguments(extras);
    // The callback gets the position, so the detail screen can report back for the step it showed.
    frg.setCallback(new ToggleOwnerListener(this, pos));
    android.support.v4.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
    ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

    ft.replace(R.id.container, frg, ConnectionDetailFragment.class.getSimpleName());
    // On the back stack, so Back returns here and onResume refreshes the status.
    ft.addToBackStack(null);
    ft.commit();
  }

  public final void onGoClicked() {

    // Same condition that hides the dim view in updateStepButtons.
    if (step5Done || (step1Done && step2Done && step3Done && step4Done)) {
      showDetailFragment(5, goTut5Title.getText().toString(), goTut5Desc.getText().toString());

    } else {
      new cn.pedant.SweetAlert.SweetAlertDialog(context, 0)
          .setTitleText(context.getString(R.string.title_tutorial_question))
          .setContentText(warningText)
          .setConfirmText(context.getString(R.string.title_confirm))
          .setConfirmClickListener(new AlertOwnerListener(this))
          .show();

    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Paired with the unregister in onDetach, so bus events reach onNetworkEvent only while the
    // fragment is attached.
    BusHolder.getBus().register(this);
  }

  @Override
  public void onDetach() {
    BusHolder.getBus().unregister(this);
    super.onDetach();
  }

  @Override
  public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    return super.onCreateAnimation(transit, enter, nextAnim);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Themed wrapper used for strings, services, dialogs and preferences throughout the fragment.
    context = new ContextThemeWrapper(getActivity(), R.style.WK_BlueActionBar);
    return inflater.inflate(R.layout.fragment_connectiontest2, container, false);

  }

  @Override
  public final void onResume() {
    super.onResume();
    // Go mode refreshes the flags and label on every resume, for example after returning from a
    // detail screen or from system settings.
    if (showGoTutorial) {
      refreshNetworkStatus();
      if (resultShown) {
        resultLayout.setVisibility(View.VISIBLE);
      }
    } else {
      checkLayout.setVisibility(View.GONE);
      resultLayout.setVisibility(View.GONE);
      statusText.setVisibility(View.VISIBLE);

    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are looked up through the activity, so these ids must be in the activity's hierarchy,
    // which includes this fragment's inflated layout once it is attached.
    super.onCreate(savedInstanceState);
    ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().hide();
    backImage = (ImageView) getActivity().findViewById(R.id.bt_tut_back);

    changeButton = (FancyButton) getActivity().findViewById(R.id.bt_tut_change);
    checkLayout = (LinearLayout) getActivity().findViewById(R.id.ll_tut_check);
    checkText = (TextView) getActivity().findViewById(R.id.tv_tut_check);
    statusText = (TextView) getActivity().findViewById(R.id.tv_tut_desc_lanuch);

    resultLayout = (LinearLayout) getActivity().findViewById(R.id.ll_tut_desc_result);
    resultText = (TextView) getActivity().findViewById(R.id.tv_tut_desc_result);
    resultProgress = (ProgressBar) getActivity().findViewById(R.id.pb_tut_desc_result);
    checkProgress = (ProgressBar) getActivity().findViewById(R.id.pb_tut_check);

    goLayout = (LinearLayout) getActivity().findViewById(R.id.ll_tut_go);

    backLayout = (LinearLayout) getActivity().findViewById(R.id.ll_tut_back);
    dimView = (View) getActivity().findViewById(R.id.view_dim5);

    goTut1Row = (RelativeLayout) getActivity().findViewById(R.id.rl_go_tut1);
    goTut2Row = (RelativeLayout) getActivity().findViewById(R.id.rl_go_tut2);
    goTut3Row = (RelativeLayout) getActivity().findViewById(R.id.rl_go_tut3);

    goTut4Row = (RelativeLayout) getActivity().findViewById(R.id.rl_go_tut4);
    goTut5Row = (RelativeLayout) getActivity().findViewById(R.id.rl_go_tut5);

    backTut1Row = (RelativeLayout) getActivity().findViewById(R.id.rl_bk_tut1);
    backTut2Row = (RelativeLayout) getActivity().findViewById(R.id.rl_bk_tut2);

    goTut1Button = (FancyButton) getActivity().findViewById(R.id.tv_tut_go1);
    goTut2Button = (FancyButton) getActivity().findViewById(R.id.tv_tut_go2);
    goTut3Button = (FancyButton) getActivity().findViewById(R.id.tv_tut_go3);
    goTut4Button = (FancyButton) getActivity().findViewById(R.id.tv_tut_go4);
    goTut5Button = (FancyButton) getActivity().findViewById(R.id.tv_tut_go5);

    backTut1Button = (FancyButton) getActivity().findViewById(R.id.tv_tut_bk1);
    backTut2Button = (FancyButton) getActivity().findViewById(R.id.tv_tut_bk2);

    titleText = (TextView) getActivity().findViewById(R.id.tv_tut_title);

    goTitle1 = (TextView) getActivity().findViewById(R.id.tv_tut_go_title1);
    goTitle2 = (TextView) getActivity().findViewById(R.id.tv_tut_go_title2);
    goTitle3 = (TextView) getActivity().findViewById(R.id.tv_tut_go_title3);
    goTitle4 = (TextView) getActivity().findViewById(R.id.tv_tut_go_title4);
    goTut5Title = (TextView) getActivity().findViewById(R.id.tv_tut_go_title5);

    backTut1Title = (TextView) getActivity().findViewById(R.id.tv_tut_bk_title1);
    backTut2Title = (TextView) getActivity().findViewById(R.id.tv_tut_bk_title2);

    goDesc1 = (TextView) getActivity().findViewById(R.id.tv_tut_go_desc1);
    goDesc2 = (TextView) getActivity().findViewById(R.id.tv_tut_go_desc2);
    goDesc3 = (TextView) getActivity().findViewById(R.id.tv_tut_go_desc3);
    goDesc4 = (TextView) getActivity().findViewById(R.id.tv_tut_go_desc4);
    goTut5Desc = (TextView) getActivity().findViewById(R.id.tv_tut_go_desc5);
    backTut1Desc = (TextView) getActivity().findViewById(R.id.tv_tut_bk_desc1);
    backTut2Desc = (TextView) getActivity().findViewById(R.id.tv_tut_bk_desc2);
    networkSubdesc = (TextView) getActivity().findViewById(R.id.tv_tut_go_subdesc1);
    operatorSubdesc = (TextView) getActivity().findViewById(R.id.tv_tut_go_subdesc2);
    caution5Text = (TextView) getActivity().findViewById(R.id.tv_tut_go_caution5);


    backImage.setOnClickListener(new CloseClickListener(this));
    titleText.setOnClickListener(new GuideClickListener(this));

    goTut1Row.setOnClickListener(new ConnectClickListener(this));
    goTut1Button.setOnClickListener(new Step1ClickListener(this));

    goTut2Row.setOnClickListener(new Step2ClickListener(this));
    goTut2Button.setOnClickListener(new Step2AltClickListener(this));

    goTut3Row.setOnClickListener(new Step3ClickListener(this));
    goTut3Button.setOnClickListener(new Step3AltClickListener(this));

    goTut4Row.setOnClickListener(new Step4ClickListener(this));
    goTut4Button.setOnClickListener(new Step4AltClickListener(this));

    goTut5Row.setOnClickListener(new ReloadClickListener(this));
    goTut5Button.setOnClickListener(new ReloadAltClickListener(this));

    backTut1Row.setOnClickListener(new Step6ClickListener(this));
    backTut1Button.setOnClickListener(new Step6AltClickListener(this));

    backTut2Row.setOnClickListener(new Step7ClickListener(this));
    backTut2Button.setOnClickListener(new Step7AltClickListener(this));

    checkLayout.setOnClickListener(new ExpandClickListener(this));

    changeButton.setOnClickListener(new ToggleClickListener(this));

    handler = new ConnectionStatusHandler(this);

    // Only an explicit false argument switches to the back tutorial; no arguments keeps the go
    // tutorial.
    if (getArguments() != null && !getArguments().getBoolean("tutShowGo")) {
      showGoTutorial = false;

    }

    partnerOperatorIds = new ArrayList<>();
    partnerOperatorNames = new ArrayList<>();
    // A single partner is taken from the arguments only when both the id and the name are present.
    if(getArguments() != null && getArguments().getString("PARTNER_OPERATOR_ID") != null
        && getArguments().getString("PARTNER_OPERATOR") != null){

      partnerOperatorIds.add(getArguments().getString("PARTNER_OPERATOR_ID"));
      partnerOperatorNames.add(getArguments().getString("PARTNER_OPERATOR"));
      AppLog.getInstance();
      AppLog.logWarning(TAG, "mPartnerOperator getArguments: " +partnerOperatorNames);
    }else{
      meterStatus = PlanUsage.load(context);
      if(meterStatus!=null && meterStatus.hasPlan()){
        signalInfo = Plan.loadByPlanId(context, meterStatus.planId);
        // An operatorId of 0 is stored as an empty id string.
        partnerOperatorIds.add(meterStatus.operatorId == 0 ? "" : String.valueOf(meterStatus.operatorId));
        partnerOperatorNames.add( meterStatus.operatorName);
        AppLog.getInstance();
        AppLog.logWarning(TAG, "mPartnerOperator meterStatus operatorName: " + partnerOperatorNames);
      }

      // With no partner from the plan, the lists are replaced by NetworkUtil's partner codes and
      // names.
      if(partnerOperatorIds == null || partnerOperatorIds.size() == 0) {
        partnerOperatorIds = NetworkUtil.getPartnerNetworkCodes(context);
        partnerOperatorNames = NetworkUtil.getPartnerNetworks(context);
        AppLog.getInstance();
        AppLog.logWarning(TAG, "mPartnerOperator getPartnerOperatorName: " + partnerOperatorNames);
      }
    }
    // Runs after the partner lists and signalInfo are loaded, because it reads them.
    populateTexts();

    updateTutorialState(showGoTutorial);

  }
}
