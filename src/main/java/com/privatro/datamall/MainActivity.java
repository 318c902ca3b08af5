/*
 * This activity hosts the home screen. In onCreate it checks the SIM, reads deep-link query
 * parameters and intent extras, then either jumps to a requested screen or starts the splash
 * screen for a result. A side reside menu swaps fragments into the content frame through
 * showFragment, which records currentFragment and decides whether the mini meter is shown. The
 * mini meter loads the saved PlanUsage and restarts a cursor loader, and onLoadFinished fills the
 * arc and text views from that cursor. The flags startingSplash, bindingHandled and
 * skipNetworkCheck tie together onResume, the splash result in onActivityResult and the startup
 * tutorial requests.
 */
package com.privatro.datamall;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.data.PaymentChannelList;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.PlanUsage;
import com.privatro.datamall.data.PlansTable;
import com.privatro.datamall.page.FeedbackFragment;
import com.privatro.datamall.page.browsing.PlanListActivity;
import com.privatro.datamall.page.browsing.PopularCountryGridActivity;
import com.privatro.datamall.page.browsing.PopularCountryGridCTMActivity;
import com.privatro.datamall.page.home.HomeFragment;
import com.privatro.datamall.page.login.LoginActivty;
import com.privatro.datamall.page.login.SignInFragment;
import com.privatro.datamall.page.messagebox.MessageBoxActivity;
import com.privatro.datamall.page.settings.SettingsFragment;
import com.privatro.datamall.page.status.PlanStatusArcActivity;
import com.privatro.datamall.page.topup.TopupFragment;
import com.privatro.datamall.page.transaction.TransactionActivity;
import com.privatro.datamall.page.tutorial.HowToUseActivity;
import com.privatro.datamall.page.userprofile.UserProfileFragment;
import com.privatro.datamall.roamalert.AlertIntentService;
import com.privatro.datamall.roamalert.AlertJobIntentService;
import com.privatro.datamall.roamalert.NetworkChangeReceiver;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.common.BusHolder;
import com.privatro.datamall.common.NetworkUtil;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.PlanManager;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The loader callbacks serve the single plan-detail cursor, the click listener receives reside
 * menu item taps, and the menu listener gets openMenu and closeMenu so the meter can be hidden and
 * restored around the menu.
 */
public class MainActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, ResideMenu.OnMenuListener {
	/**
	 * Registered in onResume on Android 7.0 and later only while null, and unregistered and set
	 * back to null in onStop, so at most one registration exists at a time.
	 */
	private NetworkChangeReceiver networkReceiver;
	/**
	 * Created in onCreate. Every touch event is routed through it in dispatchTouchEvent, so it
	 * must exist before the first touch reaches the activity.
	 */
	private ResideMenu resideMenu;
	
    //Main Layout
    private FrameLayout contentFrame;

    //Mini Meter References
    private RelativeLayout meterLayout;
    /**
     * Spinner over the meter. It is shown while a usage report is pending after renderMiniMeter
     * and hidden again by refreshMiniMeter.
     */
    private ProgressBar progressBar;
    /**
     * Receives a whole percentage: zero before the plan starts, then time left or data left as a
     * share of the plan total.
     */
    private ArcProgress arcProgress;
    private LinearLayout progressLayout;
    /**
     * Shows the days-left title before the plan starts and the remain title once it has started.
     */
    private TextView dayLeftText;
    private TextView progressText;
    /**
     * Holds a plural hour or day unit for time displays, or "%" for data plans.
     */
    private TextView progressUnitText;
    /**
     * Extra hour count shown beside the day count. It is visible only in the day-based layouts of
     * onLoadFinished.
     */
    private TextView progressHourText;
    /**
     * Remaining data size. It is visible only for plans rendered as a percentage.
     */
    private TextView progressDescriptionText;
    private ImageView countryFlagView;
    private TextView countryNameText;
    private TextView planNameText;
    private RelativeLayout apptypeLabel;
    
    /**
     * Set by the first Back press on the home fragment. A second press while it is still true
     * leaves the activity, and DelayedSyncRunnable clears it two seconds later.
     */
    boolean backPressed = false;

    /**
     * Receives bus events as messages from onNetworkEvent. It is created in onCreate before the
     * bus registration, so it is never null when an event arrives.
     */
    private Handler handler = null;

    //Mini Meter Status
    private final static int LOADER_PLAN_DETAIL = 99999;
    /**
     * Static and assigned this activity in onCreate. onResume, onActivityResult and the network
     * helpers read it, so they all rely on onCreate having run first.
     */
    static Context context;
    /**
     * Usage snapshot behind the mini meter, reloaded by refreshMiniMeter and by the splash result.
     * A null value or planId 0 means no meter, and onCreateLoader dereferences it, so the loader
     * is only restarted after a non-null load.
     */
    private PlanUsage meterStatus = null;
    
    /**
     * Becomes true just before a startup tutorial request in the non-forced splash path, so later
     * splash results in the same activity instance return early instead of opening it again.
     */
    private Boolean bindingHandled = false;
    /**
     * When true, hasNetworkAccess and isNetworkChanged both report false, and the splash handling
     * treats the visited country as reached and ignores internet errors.
     */
    private Boolean skipNetworkCheck = false;
    /**
     * Set when the splash is launched. renderMiniMeter does nothing while it is true, and the
     * first onResume afterwards clears it instead of fetching data.
     */
    private Boolean startingSplash = false;

    //Reside menu item references, created when the menu first opens
    private MenuViewHolder menuViews = null;

    //Currently hosted fragment
    android.support.v4.app.Fragment currentFragment = null;

    //string resources variables
    private String appTitle;
    /**
     * Localized strings are read once in onCreate and reused by dialogs and fragment titles.
     */
    private String bindingFailMessage;
    private String confirmText;
    private String helperTitle;
    private String noSimWarning;
    private String importantTitle;

    /**
     * Simple class name of the screen to open at startup, from EXTRA_DIRECT_TO. It is cleared once
     * dispatched so later logic does not repeat the jump.
     */
    private String directTo;
    /**
     * Defaults to -1 when the extra is absent. The value 1 makes onCreate clear the extras and
     * finish right after the startup dispatch.
     */
    private int autoCloseMode;
    
    /**
     * Partner operator name and id are forwarded to HowToUseActivity only when both extras are
     * present.
     */
    private String partnerOperator;
    private String partnerOperatorId;
    
    private boolean backToHome;
    
    /**
     * Dispatches on a request code. This class calls it with 1234 and 1235 and an empty Intent.
     * Case 8888 reads data's extras, including B2BAPP_IS_EXISTS_USER, so that case needs an intent
     * that carries them.
     */
    private void handleStartupRequest(int requestCode, Intent data) {
        Intent iBind;
        Bundle mBundle;
        switch (requestCode) {
            case 1234:
                // Because && binds tighter than ||, this passes when the user is logged in, or
                // when the device is roaming on a partner network.
                if (AuthController.getInstance().isLoggedIn() || NetworkUtil.isNetworkRoaming(context) && NetworkUtil.isInPartnerNetwork(context)) {
                    boolean networkFound = false;
                    // Linear scan comparing the current network value with each partner code. An
                    // empty partner list leaves networkFound false.
                    String currentNetwotkMnc = NetworkUtil.getNetworkName(context);
                    List<String> partnerNetworks = NetworkUtil.getPartnerNetworkCodes(context);
                    for (int i = 0; i < partnerNetworks.size(); i++) {
                        if(currentNetwotkMnc.equals(partnerNetworks.get(i))){
                            networkFound = true;
                            break;
                        }
                    }
                    // The tutorial is reopened under the same code when any of these holds: not on
                    // a partner network, data roaming off, or mobile data not enabled.
                    // Boolean.TRUE.equals counts a null answer as not enabled.
                    if (!networkFound || !NetworkUtil.isDataRoaming(context) || !Boolean.TRUE.equals(NetworkUtil.isMobileDataEnabled(context))) {
                        startActivityForResult(new Intent(this, HowToUseActivity.class), 1234);
                    }
                }
                break;
            case 1235:
                iBind = new Intent(this, HowToUseActivity.class);
                // Passes -1 as the tester status extra, and the result comes back under 1235,
                // which onActivityResult ignores.
                iBind.putExtra("PREF_ROAMING_TESTER_STATUS", -1);
                startActivityForResult(iBind, 1235);
                break;
            case 8888:
                if (data.getExtras().getBoolean("DIRECT_BIND")) {
                    mBundle = data.getExtras();
                    // An existing user ("1") goes to login only when nobody is logged in, or when
                    // the logged-in profile's homeMsisdn equals the bound phone. A logged-in user
                    // with another phone gets no screen. Any other value starts login under 8900.
                    if (mBundle.getString("B2BAPP_IS_EXISTS_USER").equals("1")) {
                        if (!AuthController.getInstance().isLoggedIn()) {
                            iBind = new Intent(this, LoginActivty.class);
                            iBind.putExtras(mBundle);
                            startActivityForResult(iBind, 8890);
                        } else if (AuthController.getInstance().getProfileData().homeMsisdn.equals(mBundle.getString("PREF_USER_PHONE"))) {
                            iBind = new Intent(this, LoginActivty.class);
                            iBind.putExtras(mBundle);
                            startActivityForResult(iBind, 8890);
                        }
                    } else {
                        iBind = new Intent(this, LoginActivty.class);
                        iBind.putExtras(mBundle);
                        startActivityForResult(iBind, 8900);
                    }
                }
                break;
        }
    }

    /**
     * Sets startingSplash before launching so that onResume and renderMiniMeter hold off until the
     * result arrives under 8658. A null bundle is replaced so CHECK_DATA_REFETCH can always be
     * attached.
     */
    private void startSplashForResult(Bundle bundle, boolean checkDataRefetch) {
        AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "startSplashForResult");
        startingSplash = true;
        Intent iSplash = new Intent(this, SplashScreen.class);

        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("CHECK_DATA_REFETCH", checkDataRefetch);
        iSplash.putExtras(bundle);

        startActivityForResult(iSplash, 8658);
    }

    /**
     * Uses GONE rather than INVISIBLE when hiding, so the spinner takes no layout space.
     */
    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : ProgressBar.GONE);
    }

    /**
     * Shows the meter only while the plan is still running. The end is startTime in seconds, times
     * 1000, plus totalDays calendar days. For example, a start of 1,000,000 s with 3 days stays
     * visible until 3 days after that instant. This method never hides the meter itself.
     */
    final void showMeter() {
        if (meterStatus == null || !meterStatus.hasPlan()) {
            return;
        }
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(new Date(meterStatus.startTime * 1000L));
        endTime.add(Calendar.DATE, meterStatus.totalDays);

        if (System.currentTimeMillis() < endTime.getTimeInMillis()) {
            AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "showMeter");
            meterLayout.setVisibility(View.VISIBLE);
        }
    }

    final void hideMeter() {
        AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "hideMeter");
        meterLayout.setVisibility(View.GONE);
    }

    /**
     * will be called to render MiniMeter UI
     */
    private void renderMiniMeter() {
        // Runs only when no splash result is pending, the user is logged in and the home fragment
        // is current. Other fragments keep the meter out of sight.
        AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "onRenderMiniMeter - currentFragment: " + currentFragment + " , startSplash:" + startingSplash);
        if (!startingSplash && AuthController.getInstance().isLoggedIn() && currentFragment instanceof HomeFragment) {
            // reportUsage returns a code. A code of 0 shows the meter with the spinner while
            // UsageReportCallback handles the outcome. A code of -1010 leaves the view as it is.
            // Any other code redraws from the saved usage through refreshMiniMeter.
            int error = PlanManager.getInstance().reportUsage(CommonUtils.maxRetries, new UsageReportCallback(this));
            AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "onRenderMiniMeter - ReportUsage error: " + error);
            if (error == 0) {
                showMeter();
                setProgressVisible(true);
            } else if (error != -1010) {
                refreshMiniMeter();
            }
        }
    }

    /**
     * Hides the spinner and reloads the stored usage. With no plan the meter hides. Otherwise the
     * meter shows and the loader is restarted rather than initialised, so the query runs again
     * with the current planId and onLoadFinished redraws.
     */
    final void refreshMiniMeter() {
        AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "refreshMiniMeter");
        setProgressVisible(false);
        meterStatus = PlanUsage.load(this);
        if (meterStatus == null || meterStatus.planId == 0) {
            hideMeter();
        } else {
            showMeter();
            getSupportLoaderManager().restartLoader(LOADER_PLAN_DETAIL, null, this);
        }
    }

    /**
     * Toggles menu entries by login state. Top-up appears only when the payment channel list
     * contains a zero id and the user is logged in. Exceptions here are caught so the meter and
     * fragment updates below still run. It ends by returning to the home fragment when another one
     * is shown.
     */
    private void updateLoginUi() {
	    AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "updateLoginUi isRegistered:" +  AuthController.getInstance().isLoggedIn());
        try {
            if (menuViews != null) {
                menuViews.loginItem.setVisibility(AuthController.getInstance().isLoggedIn() ? View.GONE : View.VISIBLE); 
                menuViews.profileItem.setVisibility(AuthController.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
                menuViews.transactionItem.setVisibility(AuthController.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
                menuViews.topupItem.setVisibility((new PaymentChannelList(this).containsZeroId() && AuthController.getInstance().isLoggedIn()) ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AuthController.getInstance().isLoggedIn()) {
            showMeter();
        } else {
            hideMeter();
        }

        if (!(currentFragment instanceof HomeFragment)) {
            showFragment(HomeFragment.newInstance(false), appTitle);
        }
    }
    
    /**
     * Reports the roaming state, or false when network checks are skipped.
     */
    private boolean hasNetworkAccess() {
    	if(skipNetworkCheck) {
    		return false;
    	}
    	return NetworkUtil.isNetworkRoaming(context);
    }
    
    /**
     * Returns true whenever getNetworkType reports anything other than NO_NETWORK, whether mobile
     * or Wi-Fi, and false with no network or when checks are skipped.
     */
    private boolean isNetworkChanged() {
    	if(skipNetworkCheck) {
    		return false;
    	}
    	
    	if(NetworkChangeReceiver.getNetworkType(this) == (NetworkChangeReceiver.NO_NETWORK)){
    		return false;
    	}else{
    		return true;
    	}
    }
    
    /**
     * Opens login in direct-bind mode under 34654. That result only refreshes the login UI through
     * updateLoginUi.
     */
    final void startDirectBind() {
        Intent loginIntent = new Intent(this, LoginActivty.class);

        Bundle bundle=new Bundle();
    	bundle.putBoolean("DIRECT_BIND", true);
    	loginIntent.putExtras(bundle);
    	
        startActivityForResult(loginIntent, 34654);
    }

    public void OnClickIntro(View v) {
        startActivity(new Intent(this, MessageBoxActivity.class));
    }

    public void OnClickMeter(View v) {
        startActivity(new Intent(this, PlanStatusArcActivity.class));
    }

    /**
     * Passes the saved popular country code, or "" if none was saved, to the country grid. Its
     * result arrives under 23487, where the returned intent is started.
     */
    public void OnClickPurchase(View v) {
        SharedPreferences preferences = getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);

        new Intent(this, PopularCountryGridActivity.class);
        Intent intent = new Intent(this, PopularCountryGridCTMActivity.class);

        String popularCountryCode = preferences.getString("popular_country", "");
        intent.putExtra("popularCountryCode", popularCountryCode);

        startActivityForResult(intent, 23487);
    }

    public void OnClickServiceDetail(View v) {
        startActivity(new Intent(this, HowToUseActivity.class));
    }

    /**
     * Also called with a null view from onCreate for the profile deep target. A logged-out user is
     * sent to login under 34654 instead of the profile fragment.
     */
    public void OnClickUserProfile(View v) {
        if (!AuthController.getInstance().isLoggedIn()) {
            startActivityForResult(new Intent(this, LoginActivty.class), 34654);
        } else {
            showFragment(new UserProfileFragment(), getString(R.string.drawer_profile));
        }
    }

    /**
     * <li>LifeCycle Event</li>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views and strings are bound first, the intent extras are read, the
        // static context is set, the menu, handler and bus are wired, and only then does the SIM
        // check decide between startup dispatch and the exit dialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        // regular widgets
        this.contentFrame = (FrameLayout)this.findViewById(R.id.content_frame);

        this.meterLayout = (RelativeLayout)this.findViewById(R.id.rl_home_status);
        this.progressBar = (ProgressBar)this.findViewById(R.id.pb_homeweb);
        this.arcProgress = (ArcProgress)this.findViewById(R.id.arc_home_progress);
        this.progressLayout = (LinearLayout)this.findViewById(R.id.lv_home_progress);
        this.dayLeftText = (TextView)this.findViewById(R.id.tv_home_dayleft);
        this.progressText = (TextView)this.findViewById(R.id.tv_home_progress);
        this.progressUnitText = (TextView)this.findViewById(R.id.tv_home_progress_unit);
        this.progressHourText = (TextView)this.findViewById(R.id.tv_home_progress_hour);
        this.progressDescriptionText = (TextView)this.findViewById(R.id.tv_home_progress_description);
        this.countryFlagView = (ImageView)this.findViewById(R.id.iv_meter_country_flag);
        this.countryNameText = (TextView)this.findViewById(R.id.tv_meter_country_name);
        this.planNameText = (TextView)this.findViewById(R.id.tv_home_meter_planname);
        this.apptypeLabel = (RelativeLayout)this.findViewById(R.id.rl_apptype_label);

        // The meter starts hidden with its spinner off. showMeter and refreshMiniMeter make it
        // visible later once a plan is known.
        this.meterLayout.setVisibility(View.GONE);
        this.progressLayout.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.appTitle =  getStringRes(R.string.app_full_name);
        this.bindingFailMessage = getStringRes(R.string.binding_fail);
        this.confirmText = getStringRes(R.string.title_confirm);
        this.helperTitle = getStringRes(R.string.drawer_helper);
        this.noSimWarning = getStringRes(R.string.title_no_sim_warning);
        this.importantTitle = getStringRes(R.string.title_important);
        
        // Extras are captured into fields because directTo and autoCloseMode are consulted after
        // the splash and deep-link handling below.
        if(getIntent() != null){
        	this.directTo = getIntent().getStringExtra("EXTRA_DIRECT_TO");
        	this.autoCloseMode = getIntent().getIntExtra("DIRECT_BIND_AUTO_CLOSE",-1);
        	this.partnerOperator = getIntent().getStringExtra("PARTNER_OPERATOR");
        	this.partnerOperatorId = getIntent().getStringExtra("PARTNER_OPERATOR_ID");
        	
        	this.backToHome = getIntent().getBooleanExtra("isBackToHome", false);
            AppLog.getInstance().logInfo("Network","extra_partner_operator:"+partnerOperator);
            AppLog.getInstance().logInfo("Network","extra_partner_operator_id:"+partnerOperatorId);
        }
        
        this.apptypeLabel.setVisibility(View.GONE);

        // Must be assigned before onResume and before the NetworkUtil calls that receive context.
        MainActivity.context = this;

        //ActionBar + ResideMenu
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ab_menu);

        // The menu is attached to this activity with this class as listener, so opening and
        // closing it call openMenu and closeMenu. The scale of 0.5 shrinks the content while the
        // menu is open.
        resideMenu = new ResideMenu(this);
        resideMenu.setBackground(R.drawable.bg_reside_menu);
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(this);
        resideMenu.setScaleValue(0.5F);
        resideMenu.setSwipeDirectionDisable(1);

        //Threading Mechanism
        this.handler = new MainHandler(this);

        //Listen to Bus Events
        BusHolder.getBus().register(this);
        
        // Phone SIM check
        TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // The READY comparison alone decides the result, so simReady is true only for a SIM in the
        // READY state. Absent, locked or unknown states show the no-SIM dialog.
        boolean simReady = telMgr.getSimState() != TelephonyManager.SIM_STATE_ABSENT &&
                telMgr.getSimState() == TelephonyManager.SIM_STATE_READY;

        if (simReady) {
        	Bundle bundle = null;
        	
        	// A deep link's query parameters are copied into a direct-bind bundle. Any missing
        	// parameter becomes "", so later getString calls on these keys return a non-null
        	// value. The bundle reaches the splash only through the home target or the default
        	// path below.
        	if(this.getIntent().getData() != null){
            	bundle = new Bundle();
        		String phone = this.getIntent().getData().getQueryParameter("homeMsisdn") == null? "" : this.getIntent().getData().getQueryParameter("homeMsisdn");
            	String email = this.getIntent().getData().getQueryParameter("email") == null? "" : this.getIntent().getData().getQueryParameter("email");
            	String password = this.getIntent().getData().getQueryParameter("password") == null? "" : this.getIntent().getData().getQueryParameter("password");

            	String bindingProvider = this.getIntent().getData().getQueryParameter("bindingProvider") == null? "" : this.getIntent().getData().getQueryParameter("bindingProvider");
            	String bindingKey = this.getIntent().getData().getQueryParameter("bindingKey") == null? "" : this.getIntent().getData().getQueryParameter("bindingKey");
            	String bindingExtraInfo = this.getIntent().getData().getQueryParameter("bindingExtraInfo") == null? "" : this.getIntent().getData().getQueryParameter("bindingExtraInfo");
            	
            	String secretCode = this.getIntent().getData().getQueryParameter("secretCode") == null? "" : this.getIntent().getData().getQueryParameter("secretCode");
            	String isExistUser = this.getIntent().getData().getQueryParameter("isExistsUser") == null ? "" : this.getIntent().getData().getQueryParameter("isExistsUser");

            	bundle.putString("PREF_USER_PHONE", phone);
            	bundle.putString("B2BAPP_BINDINGPROVIDER", bindingProvider);
            	bundle.putString("B2BAPP_ACCOUNT_EMAIL", email);

            	bundle.putString("B2BAPP_ACCOUNTID", bindingKey);
            	bundle.putString("B2BAPP_BINDING_EXTRA", bindingExtraInfo);
            	bundle.putString("B2BAPP_TOKEN", secretCode);
            	bundle.putString("B2BAPP_ACCOUNT_PASSWORD", password);
            	bundle.putString("B2BAPP_IS_EXISTS_USER", isExistUser);
            	bundle.putBoolean("DIRECT_BIND", true);
            	
            	// Any of phone, email, password or provider empty stops startup with a
            	// non-cancelable dialog whose confirm runs MainFinishListener. No splash is
            	// started. Binding key, secret code and extra info may be empty.
            	if(phone.isEmpty() || email.isEmpty() || password.isEmpty() || bindingProvider.isEmpty()){
            		SweetAlertDialog dialog;
        			dialog = new SweetAlertDialog(this, 3);
        			dialog.setTitleText(bindingFailMessage);
        			dialog.setConfirmText(confirmText);
        			dialog.setConfirmClickListener(new MainFinishListener(this));
        			dialog.setCancelable(false);
        			dialog.show();
        			return;
            	}
        	}
        	
            AppLog.getInstance().logWarning(MainActivity.class.getSimpleName(), "extra_direct_to: " + directTo);
        	
            // Matches targets by simple class name. Only the home target and the no-target path
            // start the splash. Other targets leave startingSplash false, so the next onResume
            // fetches data. Unknown names do nothing but are still cleared.
            if(directTo != null){
            	if(directTo.equals(PlanListActivity.class.getSimpleName())){
            		Intent intent = new Intent(this, PlanListActivity.class);
            		this.startActivity(intent);
            	}else if(directTo.equals(HowToUseActivity.class.getSimpleName())){
            		Intent intent = new Intent(this, HowToUseActivity.class);
            		if(partnerOperator != null && partnerOperatorId != null){
            			intent.putExtra("PARTNER_OPERATOR_ID", partnerOperatorId);
            			intent.putExtra("PARTNER_OPERATOR", partnerOperator);
            		}
            		this.startActivity(intent);
            	}else if(directTo.equals(UserProfileFragment.class.getSimpleName())){
                    OnClickUserProfile(null);
            	}else if(directTo.equals(HomeFragment.class.getSimpleName())){
            		// Display Fragment
            		showFragment(HomeFragment.newInstance(false), appTitle);
            		// The home target passes false for the refetch check, while the default path
            		// passes true.
            		startSplashForResult(bundle, false);
            	}else if(directTo.equals(SignInFragment.class.getSimpleName())){
            		this.startDirectBind();
            	}
            	
            	// clear cached direct to 
            	this.directTo = null;
            }else{
                startSplashForResult(bundle, true);
            }

        	// Resets the after-payment flag on every startup. commit writes it synchronously
        	// before the code continues.
        	this.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).edit().putBoolean("goHomeAfterPayment", false).commit();
        	
            // Clear extras
            if(this.autoCloseMode == 1){
            	this.getIntent().getExtras().clear();
            	this.finish();
            }
        	
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(this);
            boolean isAvailable = true;

            // When Play services are unavailable, the token request below is skipped entirely.
            if (result != ConnectionResult.SUCCESS) {
                isAvailable = false;

                if (googleAPI.isUserResolvableError(result)) {
                    //Do nothing
                }
            }

            if (isAvailable) {
            	// The instance id result is handled asynchronously by TokenSuccessListener. This
            	// line only registers the listener.
            	FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new TokenSuccessListener(this));
                AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "setupGCM isRegistered:" +  AuthController.getInstance().isLoggedIn());
            }
        } else {
            // Without a ready SIM a non-cancelable dialog is shown whose confirm runs
            // MainExitListener. No splash, target dispatch or token request happens.
            SweetAlertDialog dialog;
            dialog = new SweetAlertDialog(this, 3);
            dialog.setContentText(this.noSimWarning);
            dialog.setTitleText("");
            dialog.setTitleText(this.importantTitle);
            dialog.setConfirmClickListener(new MainExitListener(this));
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * <li>LifeCycle Event</li>
     */
    @Override
    protected void onResume() {
        // A logged-in user gets the meter rendered on home, hidden elsewhere, plus a data fetch on
        // every resume through ResumeFetchCallback. A logged-out user always has the meter hidden.
        super.onResume();
        AppLog.getInstance().logWarning(MainActivity.class.getSimpleName(), "onResume startSplash:" + startingSplash + " , isRegistered:" + AuthController.getInstance().isLoggedIn());
        if (AuthController.getInstance().isLoggedIn()) {
        	if(currentFragment instanceof HomeFragment){
        		renderMiniMeter();
        	}else{
        		hideMeter();
        	}
        	
            AuthController.getInstance().startDataFetch(new ResumeFetchCallback(this));
        } else {
            hideMeter();
        }
        
        // Skipped on the resume right after the splash launch, which instead clears
        // startingSplash. Otherwise the current epoch seconds are compared with the stored reload
        // time. The GMT+8 calendar does not change the epoch value. The default of -1 forces a
        // reload on first run. For example, now 1,700,000,000 against stored 1,699,999,000 gives
        // force true.
        if(!startingSplash){
        	Calendar serverCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        	long localTime = serverCal.getTime().getTime() / 1000L;
        	SharedPreferences preferences = context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
        	long lastReloadTime = preferences.getLong("PREF_SERVER_RELOAD_TIME", -1);
        	boolean force = localTime > lastReloadTime;
        	
			AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "Local Time(GMT+8):" + localTime + ", latestReloadTime:" + lastReloadTime + ", forceReset:" + force);
        	
            AppLogic.getInstance().fetchData(new DataFetchCallback(this, force, preferences), force);
        }else{
        	startingSplash = false;
        }

        // Since Android 7.0, apps targeting it do not receive CONNECTIVITY_ACTION through manifest
        // receivers, so the receiver is registered at runtime here. The null check prevents double
        // registration across repeated resumes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (networkReceiver == null) {
                networkReceiver = new NetworkChangeReceiver();
                registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }

        // On Android 8.0 and later the server check is enqueued as job work, because background
        // service starts are restricted there. Older versions start AlertIntentService directly
        // with the same action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setAction(AlertJobIntentService.askServerAction);
            AlertJobIntentService.enqueueWork(context, intent);
        } else {
            Intent intent = new Intent(context, AlertIntentService.class);
            intent.setAction(AlertIntentService.askServerAction);
            context.startService(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onStop() {
        // Pairs with the registration in onResume. Setting the field to null lets the next
        // onResume register again.
        super.onStop();
        
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus before the activity is torn down, so no further events reach
        // the handler.
        BusHolder.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Hands the bus's network and IP-class events to the handler, which stores them and refreshes
     * the home screen.
     */
    @Subscribe
    public void onNetworkEvent(android.support.design.NetworkEvent event) {
        // Posts the event to handler as a message whose what is event.kind and whose obj is the
        // event itself.
        handler.sendMessage(handler.obtainMessage(event.kind, event));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // All touch input, including touches on the content, goes through the reside menu, and its
        // return value becomes the activity's result.
        return this.resideMenu.dispatchTouchEvent(ev);
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Only a fresh start, with no saved state, installs the home fragment. It skips this when
        // onCreate already showed the profile for a deep target, because onPostCreate runs after
        // onCreate and would otherwise replace it.
        super.onPostCreate(savedInstanceState);
        AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "onPostCreate currentFragment: " + currentFragment + " , savedInstanceState:" + savedInstanceState);
        if (savedInstanceState == null) {
            if (!(currentFragment instanceof UserProfileFragment)) {
                showFragment(HomeFragment.newInstance(true), appTitle);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button opens the menu. If the feedback fragment, looked up by tag
        // "fragment", is shown, its keyboard is hidden and its input loses focus first.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                resideMenu.openMenu(0);
                if(this.getSupportFragmentManager().findFragmentByTag("fragment") instanceof FeedbackFragment){
                	FeedbackFragment frag = (FeedbackFragment) this.getSupportFragmentManager().findFragmentByTag("fragment");
                	AppUtils.hideKeyboardAndClearFocus(this, frag.feedbackInput);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "onActivityResult: " + requestCode + " , resultCode:" + resultCode);
        // Each case returns directly. Only codes not listed fall through to the default branch,
        // which forwards them to the current fragment.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1234:
            case 1235:
                return;
            case 1236:
                // After the transaction screen, a successful result returns to home when another
                // fragment is shown.
                if (resultCode == RESULT_OK && !(currentFragment instanceof HomeFragment)) {
                    showFragment(HomeFragment.newInstance(false), appTitle);
                }
                return;
            //Login Activity Result
            case 34654:
            	updateLoginUi();
                return;
            //Splash Activity Result
            case 8658:
            	// The login UI is refreshed first whatever the result. A cancelled splash finishes
            	// this activity, and an OK result continues with the alert and binding steps
            	// below.
            	updateLoginUi();
            	AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "onResult_SPLASH: " + requestCode + " , startSplash:" + startingSplash);
                if (resultCode == RESULT_CANCELED) {
                    finish();
                }else if(resultCode == RESULT_OK) {
                    Bundle dataBundle = data != null ? data.getExtras() : null;
                    Intent alertIntent = new Intent();

                    // Not roaming cancels the alert notification. When roaming, the current
                    // network type is stored, mobile asks the server, and otherwise the home
                    // fragment's uiHandler gets message 0. If roam alerts are enabled, a
                    // notification is then sent with yellow for no network or white for Wi-Fi, and
                    // the matching ipclass value.
                    if (!NetworkUtil.isNetworkRoaming(context)) {
                        alertIntent.setAction(AlertJobIntentService.cancelNotAction);
                        AlertJobIntentService.enqueueWork(context, alertIntent);
                    } else {
                        int currentNetworkStatus = NetworkChangeReceiver.getNetworkType(context);
                        context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).edit().putInt("PREF_LASTNETWORKSTATUS", currentNetworkStatus).commit();

                        if (currentNetworkStatus == NetworkChangeReceiver.MOBILE_NETWORK) {
                            alertIntent.setAction(AlertJobIntentService.askServerAction);
                            AlertJobIntentService.enqueueWork(context, alertIntent);
                        } else {

                            if (getSupportFragmentManager().findFragmentByTag("fragment") instanceof HomeFragment){
                                HomeFragment.uiHandler.sendEmptyMessage(0);

                                if (NetworkUtil.isRoamAlertEnabled(context)) {
                                    if (currentNetworkStatus == NetworkChangeReceiver.NO_NETWORK) {
                                        alertIntent.setAction(AlertJobIntentService.sendNotAction);
                                        alertIntent.putExtra(AlertJobIntentService.networkEventExtra, false);
                                        alertIntent.putExtra(AlertJobIntentService.targetColorExtra, R.drawable.notif_yellow_full);
                                        alertIntent.putExtra(AlertJobIntentService.targetIpClassExtra, -100);
                                        AlertJobIntentService.enqueueWork(context, alertIntent);
                                    }
                                    if (currentNetworkStatus == NetworkChangeReceiver.WIFI_NETWORK) {
                                        alertIntent.setAction(AlertJobIntentService.sendNotAction);
                                        alertIntent.putExtra(AlertJobIntentService.networkEventExtra, false);
                                        alertIntent.putExtra(AlertJobIntentService.targetColorExtra, R.drawable.notif_white_full);
                                        alertIntent.putExtra(AlertJobIntentService.targetIpClassExtra, -99);
                                        AlertJobIntentService.enqueueWork(context, alertIntent);
                                    }
                                }
                            }
                        }
                    }

                    //Splash Activity filter
                    if (dataBundle != null && dataBundle.getBoolean("DIRECT_BIND")) {
                        if (data != null) {
                            Bundle mBundle = data.getExtras();
                            if (mBundle.getBoolean("DIRECT_BIND")) {
                                Bundle bBundle = data.getExtras();
                                if (bBundle.getString("B2BAPP_IS_EXISTS_USER").equals("1")) {
                                    SweetAlertDialog dialog;
                                    dialog = new SweetAlertDialog(this, 3);
                                    dialog.setTitleText(getString(R.string.existing_user_title));
                                    dialog.setContentText(bindingFailMessage);
                                    dialog.setConfirmText(confirmText);
                                    dialog.setConfirmClickListener(new MainExitConfirmListener(this));
                                    dialog.setCancelable(false);
                                    dialog.show();
                                } else {
                                    Intent iBind = new Intent(this, LoginActivty.class);
                                    iBind.putExtras(bBundle);
                                    startActivityForResult(iBind, 8900);
                                }
                            }
                        }
                        return;
                    }

                    //Splash Activity filter
                    Context baseContext = this.getBaseContext();
                    // Offline means no active network or one that is not connected. It only counts
                    // as an internet error when also roaming on a partner network.
                    ConnectivityManager cm = (ConnectivityManager) baseContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo niInfo = cm.getActiveNetworkInfo();
                    boolean isOffline = !(niInfo != null && niInfo.isConnected());
                    boolean hasInternetError = isOffline && NetworkUtil.isNetworkRoaming(baseContext) && NetworkUtil.isInPartnerNetwork(baseContext);
                    
                    // skip network check for handling, change the internal stage to prevent wrong decision
                    if(skipNetworkCheck){
                    	hasInternetError = false;
                    }
                    
                    // Reloaded here so the operator comparison below uses the usage saved by the
                    // splash.
                    meterStatus = PlanUsage.load(this);

                    // A forced refresh goes straight to the 1234 check without setting
                    // bindingHandled, so each such splash result can evaluate the tutorial again.
                    boolean forceRefresh = this.getBaseContext() != null && hasInternetError;

                    if (!forceRefresh) {
                        if (bindingHandled) {
                        	return;
                        }
                        
                        boolean isNetworkChanged = isNetworkChanged();
                        // The tester status defaults to 0. The values 1 and 2 change which of the
                        // branches below may reach a tutorial request.
                        int roamingTesterStatus = context.getSharedPreferences("TRAVELERFREE",Context.MODE_PRIVATE).getInt("PREF_ROAMING_TESTER_STATUS", 0);
            			int approvalFlag = 0;
            			
            			// mark the visited country as reached when the plan operator matches the current network
            			{
                    		SharedPreferences prefs = context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
                    		
                    		// Sets approvalFlag to 1 and records the visited country as reached
                    		// when the plan's operator id, as a string, equals the current network
                    		// value while roaming. For example, operatorId 123 with network "123"
                    		// while roaming gives flag 1.
                    		if(meterStatus != null && meterStatus.operatorId != 0 && meterStatus.operatorName != null){
	                    		String operatorId = String.valueOf(meterStatus.operatorId);
	                            String mnc = NetworkUtil.getNetworkName(context);
	                    		Boolean isRoaming = hasNetworkAccess();
	                    		if(operatorId.equals(mnc) && isRoaming){
	                    			prefs.edit().putInt("PREF_IS_REACH_VISITED_COUNTRY", 1).apply();
	                    			approvalFlag = 1;
	                    		}
                    		}
            			}

                		// Handles the case where no operator match was found and the tester status
                		// is not 1. It can only end in a return or in the 1235 request.
                		if(approvalFlag == 0 && roamingTesterStatus != 1){
                        	{
                                SharedPreferences prefs = context.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
                                // Skipping network checks treats the country as reached. Otherwise
                                // the stored flag must equal 1.
                                boolean reach = skipNetworkCheck? true : prefs.getInt("PREF_IS_REACH_VISITED_COUNTRY", 0) == 1;

                                boolean isRoaming = hasNetworkAccess();
                        		boolean isNetworkChanged4Leaving = isNetworkChanged();

                        		// left the visited country: reset the reached flag
                        		if(reach && !isRoaming && !isNetworkChanged4Leaving){
                        			prefs.edit().putInt("PREF_IS_REACH_VISITED_COUNTRY", 0).apply();
                        			approvalFlag = 1;
                        		}else{
                        			approvalFlag = 0;
                        		}
                        		
                                // The handler leaves without a request unless it left the country
                                // or the tester status is 2, and also whenever any network was
                                // present at the earlier check.
                                if((approvalFlag == 0 && roamingTesterStatus != 2) || isNetworkChanged){
	                        		return;
                        		}

                                bindingHandled = true;
                                handleStartupRequest(1235, new Intent());
                                return;
                        	}
                		}

                        //accepted network change, exit as early as possible
                        if (isNetworkChanged) {
                            return;
                        }

                        // Marked handled before the request so repeated splash results in this
                        // instance stop at the check above.
                        bindingHandled = true;
                        handleStartupRequest(1234, new Intent());
                    } else {
                        handleStartupRequest(1234, new Intent());
                    }
                }
                return;
            case 23487:
                //Purchase Activity Result
            	updateLoginUi();
                AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "onResult_COUNTRY: " + requestCode);
                // An OK result makes the returned data itself the intent to start. A null or
                // unresolvable intent throws, which is caught and printed.
                if (resultCode == RESULT_OK) {
                    try {
                        startActivity(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 9001:
                AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "onResult_GOPURCHASE: " + requestCode);
                // A successful result restarts the purchase flow through the same country grid.
                if (resultCode == RESULT_OK) {
                    OnClickPurchase(null);
                }
                return;
            default:
                // Any unlisted code is passed to the current fragment, if one is set.
                if (currentFragment != null) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                }
                return;
        }
    }

    /**
     * The cursor is not kept in a field beyond onLoadFinished, so there is nothing to release on
     * reset.
     */
    @Override
    public final void onLoaderReset(android.support.v4.content.Loader<Cursor> loader) {
    	
    }

    /**
     * <li>Reside menu listener callback</li>
     */
    @Override
    public final void openMenu() {
        // Menu items are built lazily the first time the menu opens, wired to this activity's
        // onClick, and then updateLoginUi sets their visibility, which can also switch back to the
        // home fragment.
        if (menuViews == null) {
            menuViews = new MenuViewHolder(this, this.resideMenu);
            menuViews.loginItem.setOnClickListener(this);
            menuViews.homeItem.setOnClickListener(this);
            menuViews.profileItem.setOnClickListener(this);
            menuViews.transactionItem.setOnClickListener(this);
            menuViews.topupItem.setOnClickListener(this);
            menuViews.settingItem.setOnClickListener(this);
            menuViews.feedbackItem.setOnClickListener(this);

            updateLoginUi();
        }
        
        // The meter stays hidden while the menu is open. closeMenu restores it on home.
        hideMeter();
    }

    /**
     * <li>Reside menu listener callback</li>
     */
    @Override
    public final void closeMenu() {
    	// Re-renders the meter on home, which may trigger a fresh usage report, and keeps it
    	// hidden on other fragments.
    	if(currentFragment instanceof HomeFragment){
    		renderMiniMeter();
    	}else{
    		hideMeter();
    	}
    }

    /**
     * showFragment
     *
     * @param fragment
     */
    public final void showFragment(android.support.v4.app.Fragment fragment, String title) {
        // currentFragment is assigned before the meter decision, because renderMiniMeter tests it
        // to decide whether to report usage.
        AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "currentFragment: " + currentFragment + " , targetFragment: " + fragment);

        // Views ignored by the previous fragment's menu gestures are dropped before the new
        // fragment is placed.
        resideMenu.clearIgnoredViewList();

        this.showFragment(R.id.content_frame, fragment);
        getSupportActionBar().setTitle(title);
        this.currentFragment = fragment;

      	if (currentFragment instanceof HomeFragment) {
            renderMiniMeter();
        } else {
            hideMeter();
        }
    }

    /**
     * Sets the double-back flag; DelayedSyncRunnable clears it two seconds after the first Back.
     */
    static void performSync(MainActivity activity, boolean pressed) {
        activity.backPressed = pressed;
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onBackPressed() {
        // On home, Back first closes an open menu. Otherwise the first press shows a toast and the
        // second press, while the flag is still set, leaves. Other fragments never exit on Back
        // and always return to home.
        android.support.v4.app.Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("fragment");
        if (fragment instanceof HomeFragment) {
            if (resideMenu.isOpened()) {
                resideMenu.closeMenu();
            } else {
                if (backPressed) {
                    super.onBackPressed();
                    return;
                }
                MainActivity.this.backPressed = true;
                Toast.makeText(this, getResources().getString(R.string.onbackpressed),
                        Toast.LENGTH_SHORT).show();
                // This handler binds to the looper of the thread running onBackPressed, so the
                // flag is reset there two seconds after the first press.
                Handler handler2 = new Handler();
                handler2.postDelayed(new DelayedSyncRunnable(MainActivity.this), 2000);
            }
        } else {
            if (resideMenu.isOpened()) {
                resideMenu.closeMenu();
            }
            showFragment(HomeFragment.newInstance(false), appTitle);
        }
    }

    /**
     * <li>ReSide Menu Click Handler</li>
     */
	@Override
	public void onClick(View v) {
        // Listeners are only set on menu items after menuViews is built, so both the cast and the
        // menuViews reads hold. Items are matched by identity.
        ResideMenuItem item = (ResideMenuItem)v;
        ResideMenuItem loginItem = this.menuViews.loginItem;
        ResideMenuItem homeItem = this.menuViews.homeItem;
        ResideMenuItem profileItem = this.menuViews.profileItem;
        ResideMenuItem transactionItem = this.menuViews.transactionItem;
        ResideMenuItem topupItem = this.menuViews.topupItem;
        ResideMenuItem settingItem = this.menuViews.settingItem;
        ResideMenuItem feedbackItem = this.menuViews.feedbackItem;

        
        if (v == loginItem) {
            Intent loginIntent = new Intent(this, LoginActivty.class);
            startActivityForResult(loginIntent, 34654);
        } else if (v == homeItem) {
            if (!(currentFragment instanceof HomeFragment)) {
                showFragment(HomeFragment.newInstance(false), appTitle);
            }
        } else if (v == profileItem) {
            if (!(currentFragment instanceof UserProfileFragment)) {
                showFragment(new UserProfileFragment(), item.a());
            }
        } else if (v == transactionItem) {
            Intent intent = new Intent();
            intent.setClass(this, TransactionActivity.class);
            // Started for a result so a successful return under 1236 brings the user back to home.
            startActivityForResult(intent, 1236);
        } else if (v == topupItem) {
            if (!(currentFragment instanceof TopupFragment)) {
                showFragment(new TopupFragment(), item.a());
            }
        } else if (v == feedbackItem) {
            if (!(currentFragment instanceof FeedbackFragment)) {
                showFragment(new FeedbackFragment(), item.a());
            }
        } else if (v == settingItem) {
            if (!(currentFragment instanceof SettingsFragment)) {
                showFragment(new SettingsFragment(), item.a());
            }
        }
        // The menu is closed after every tap, including login and transaction, which open new
        // activities.
        resideMenu.closeMenu();
	}

    /**
     * <li>Creates the loader for the plan detail of the current meter status</li>
     */
    @Override
    public final android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Builds the selection by concatenating planId. meterStatus must be non-null here, which
        // refreshMiniMeter ensures before restarting the loader.
        return new android.support.v4.content.CursorLoader(this, PlansTable.CONTENT_URI, null, "planid = " + meterStatus.planId, null, null);
    }

    /**
     * <li>To handle loaders finished event</li>
     */
    @Override
    public final void onLoadFinished(android.support.v4.content.Loader<Cursor> loader, Cursor data) {
        Cursor cursor = data;
        AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "onLoadFinished");

        AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "meterStatus:" + meterStatus);

        // Nothing is drawn when meterStatus is null. Exceptions during drawing are caught below
        // and leave the views as they were.
        if (meterStatus != null){
            try {
                switch (loader.getId()){
                    case LOADER_PLAN_DETAIL:
                        AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "LOADER_PLAN_DETAIL" + " onLoadFinished meterStatus planName:" + meterStatus.planName);
                        AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "LOADER_PLAN_DETAIL" + " onLoadFinished meterStatus :" + meterStatus.planId);
                        AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "LOADER_PLAN_DETAIL" + " onLoadFinished cursor:" + cursor);

                        // An empty cursor means the plan is unknown locally, so the meter is
                        // hidden.
                        if (!cursor.moveToFirst()){
                            hideMeter();
                            return;
                        } else {

                            String sPlanId = cursor.getString(cursor.getColumnIndex("planid"));
                            AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "onLoadFinished" + " planId:" + sPlanId);

                            // A plan id of "0" acknowledges the web payment with false and hides
                            // the meter.
                            if (sPlanId.equals("0")) {
                                PlanManager.getInstance().ackWebPay(false);
                                hideMeter();
                                return;
                            } else {

                                //Prepare some plan fields
                                Plan plan = Plan.loadByPlanId(this, Integer.valueOf(sPlanId));
                                // When the plan is found, the name and country are filled in and
                                // the flag view is hidden.
                                if (null != plan) {
                                    planNameText.setText(plan.planName);
                                    countryNameText.setText(plan.countryName);
                                    plan.countryIso.toLowerCase();
                                    countryFlagView.setVisibility(View.GONE);
                                }

                                SimpleDateFormat simpleformatter = new SimpleDateFormat("dd / MM / yyyy");

                                Calendar cNow = Calendar.getInstance();
                                Date dateNow = cNow.getTime();
                                long timeNow = cNow.getTimeInMillis();
                                // Start time is stored in seconds and converted to milliseconds
                                // for the date comparisons below.
                                long UsageStartDatetime = meterStatus.startTime * 1000L;

                                Calendar cUsageStartDatetime = Calendar.getInstance();
                                simpleformatter.setTimeZone(cUsageStartDatetime.getTimeZone());
                                cUsageStartDatetime.setTimeInMillis(UsageStartDatetime);

                                cUsageStartDatetime.getTime().getHours();

                                Calendar cEndDate = Calendar.getInstance(); // your date
                                // The end date is counted from now by daysLeft days.
                                cEndDate.add(Calendar.DATE, meterStatus.daysLeft);
                                Date planEndDate = new Date(cEndDate.getTimeInMillis());

                                int hoursLeft = meterStatus.hoursLeft;
                                // Integer division gives whole days. For example, 50 hours gives
                                // 2.
                                int hrDay = hoursLeft / 24;
                                int remainHour;

                                Date today = new Date();
                                Date startDate = new Date(UsageStartDatetime);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                // Compares calendar days as yyyyMMdd strings, so a plan starting
                                // later today still counts as started. The result is false only
                                // when the start is on a later day. For example, a start tomorrow
                                // at 09:00 gives false.
                                boolean planstart = sdf.format(today).equals(sdf.format(startDate)) || (timeNow > UsageStartDatetime);

                                AppLog.getInstance().logInfo(MainActivity.class.getSimpleName(), "onLoadFinished" + " planstart:" + planstart);

                                // Before the start, the arc sits at zero, the data description is
                                // hidden and the days-left title is shown.
                                if (!planstart) {
                                    arcProgress.setProgress(0);
                                    progressDescriptionText.setVisibility(View.GONE);
                                    dayLeftText.setText(getResources().getString(R.string.title_day_left));

                                    int totalhour = meterStatus.hoursLeft;
                                    int perioddays = totalhour / 24;
                                    // Splits hoursLeft into whole days and leftover hours. For
                                    // example, 50 hours gives 2 days and 2 hours.
                                    int numberHour = totalhour - (perioddays * 24);

                                    //If less than 1 day is left
                                    if (totalhour < 24) {
                                        progressText.setText("" + totalhour);
                                        progressUnitText.setText(getResources().getQuantityString(R.plurals.title_hours, totalhour));
                                    } else {
                                        // The day figure shown is the whole days minus totalDays.
                                        // For example, 120 hours with totalDays 3 gives 5 − 3 = 2,
                                        // with 0 hours beside it.
                                        int RemainHour = remainHour = numberHour;
                                        int RemainDay = hrDay = perioddays;

                                        progressHourText.setVisibility(View.VISIBLE);
                                        progressText.setText("" + (hrDay - meterStatus.totalDays));
                                        progressHourText.setText(RemainHour + " " + getResources().getQuantityString(R.plurals.title_hours, RemainHour));
                                        progressUnitText.setText(
                                                getResources()
                                                        .getQuantityString(R.plurals.plan_status_day, RemainDay - meterStatus.totalDays));
                                    }
                                }else{

                                    // Once started, the label switches to the remain title and is
                                    // made visible.
                                    dayLeftText.setText(getResources().getString(R.string.title_remain));
                                    dayLeftText.setVisibility(View.VISIBLE);

                                    // Plans whose plantype column equals Plan.CODE_4 show time
                                    // remaining. All other plans show the share of data left.
                                    if (cursor.getString(cursor.getColumnIndex("plantype")).equals(String.valueOf(Plan.CODE_4))) {
                                        hrDay = hoursLeft / 24;

                                        // Above 24 hours, the leftover hours beyond whole days are
                                        // shown. For example, 50 hours gives hrDay 2 and hrLeft 2.
                                        // Otherwise the full hoursLeft is shown as hours.
                                        if (hoursLeft > 24) {
                                            int hrLeft = hoursLeft - (hrDay * 24);//hours

                                            progressHourText.setText(Integer.toString(hrLeft) + " " + getResources().getQuantityString(R.plurals.title_hours, hrLeft));

                                            remainHour = 24 - hrLeft;
                                        } else {
                                            remainHour = meterStatus.hoursLeft;

                                            progressHourText.setText(Integer.toString(remainHour) + " " + getResources().getQuantityString(R.plurals.title_hours, hoursLeft));
                                        }

                                        // The arc is the share of the plan's hours still left,
                                        // truncated. For example, 36 hours left of a 3-day plan
                                        // gives 36 / 72 × 100 = 50.
                                        arcProgress.setProgress((int) (meterStatus.hoursLeft / (meterStatus.totalDays * 24.0) * 100.0));
                                        progressText.setText("" + hrDay);
                                        progressUnitText.setText(getResources().getQuantityString(R.plurals.plan_status_day, hrDay));

                                        progressDescriptionText.setVisibility(View.GONE);
                                        progressHourText.setVisibility(View.VISIBLE);
                                    } else {
                                        // The share left is 100 minus the used share, truncated.
                                        // For example, 250 used of 1000 gives 75, and the same
                                        // value is shown as text with "%".
                                        int percentLeft = (int) (100.0 - meterStatus.unitUsed / (double) meterStatus.totalUnit * 100.0);
                                        arcProgress.setProgress(percentLeft);
                                        progressText.setText("" + (int) (100.0 - meterStatus.unitUsed / (double) meterStatus.totalUnit * 100.0));
                                        progressUnitText.setText("%");
                                        // The description shows the remaining units, totalUnit
                                        // minus unitUsed, as a formatted data size.
                                        progressDescriptionText.setText(android.support.util.MiscUtils.formatDataSize(this, meterStatus.totalUnit - meterStatus.unitUsed));
                                        progressDescriptionText.setVisibility(View.VISIBLE);
                                        progressHourText.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The load can finish after the user has moved off home, so the meter is hidden again
            // in that case.
            if (!(currentFragment instanceof HomeFragment)) {
                hideMeter();
            }
        }
    }
}
