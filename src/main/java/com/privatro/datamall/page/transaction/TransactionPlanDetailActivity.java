/*
 * Shows the details of one purchased plan. onCreate takes the plan, the selected plan and optional
 * add-on lists from the launching intent, and closes at once if either plan is missing. It then
 * fills the texts, icons, add-on rows, payment method, action buttons and a terms WebView.
 * checkCanChangeDate combines the selected plan's status with two policies stored in the
 * TRAVELERFREE preferences, checked by isRefundDateChangeAllowed and isWithinRestrictPeriod, and
 * explains most refusals through showWarning. progressBar doubles as a busy flag: back and cancel
 * work only while it is GONE.
 */
package com.privatro.datamall.page.transaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.util.MiscUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import com.privatro.datamall.base.BaseSupportFragment;
import com.privatro.datamall.common.AppLog;
import com.privatro.datamall.data.BalanceRecord;
import com.privatro.datamall.data.Operator;
import com.privatro.datamall.data.PaymentChannel;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.SelectedPlan;
import com.privatro.dmsdk.callback.PlanManager;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransactionPlanDetailActivity extends BaseSupportFragment
{
    /**
     * Simple name of the runtime class, used as the tag for the warnings this class logs.
     */
    final String logTag = this.getClass().getSimpleName();

    private LinearLayout throttleLayout;

    private TextView throttleValueText;

    ProgressBar progressBar;
    SelectedPlan selectedPlan;
    Plan plan;

    private Button refundButton;
    private TextView serialText;
    private TextView transactionTimeText;
    private TextView planNameText;
    private TextView planDescText;
    private TextView currencyText;
    private TextView callTimeText;
    private TextView validTimeText;

    private ImageView availableCountryIcon;

    private TextView availableCountryText;
    private TextView unitPriceText;

    private ImageView qualityIcon;
    private ImageView signalTypeIcon;
    private ImageView vasIcon;

    private TextView startDayText;
    Button changeDateButton;
    private TextView dataVolumeText;
    private TextView priceText;

    private TextView payByTitleText;
    private TextView payByText;

    private WebView tcWebView;
    private LinearLayout tcLayout;

    private LinearLayout addonLayout;
    private List<SelectedPlan> addonTransactions;
    private List<Plan> addonPlans;
    /**
     * Number of add-ons whose plan has type Plan.CODE_100. It is added to the days in the
     * valid-time text and to the length of the start-day range, and is reset and recounted in
     * onCreate.
     */
    private int addonPaidCount = 0;

    /**
     * Static entry point so other classes in this package can raise the private warning dialog on
     * a given instance.
     */
    static void showWarningDialog(TransactionPlanDetailActivity activity, String title, String message) {
        activity.showWarning(title, message);
    }

    private void showWarning(String title, String message) {

        // Dialog type 3 with the caller's title and message; its confirm button only dismisses the
        // dialog through DismissDialogListener.
        new cn.pedant.SweetAlert.SweetAlertDialog(TransactionPlanDetailActivity.this, 3)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmClickListener(new DismissDialogListener(this))
                .show();
    }

    // Always reads R.raw.plandetail, whatever id is passed
    private String readRawResource(int raw) {
        String planDetailHTML = "readTextFromResource:" + R.raw.plandetail;
        InputStream inputStream = getResources().openRawResource(R.raw.plandetail);

        // Copies the stream one byte at a time until read returns -1, then decodes the bytes with
        // the platform default charset. An IOException is printed, and the bytes read before it
        // are returned.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try
        {
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    /**
     * Enables or disables the change-date button and dims it to 30% opacity when disabled. The
     * argument is unboxed, so it must not be null.
     */
    public final void setChangeDateEnabled(Boolean aBoolean) {
        changeDateButton.setEnabled(aBoolean);
        changeDateButton.setAlpha(aBoolean ? 1.0f : 0.3f);
    }

    /**
     * Returns true only when all four checks pass: selectedPlan has status 0, the date-change
     * policy still allows a change, the purchase is inside the restrict period, and now is before
     * the start day. Every refusal except an unparsable start time shows a warning with its
     * reason.
     */
    public final boolean checkCanChangeDate() {
        SharedPreferences prefs = getSharedPreferences("TRAVELERFREE",
                android.content.Context.MODE_PRIVATE);

        // A missing value gives -1, which isWithinRestrictPeriod treats as no restriction.
        int restrictPeriod = prefs.getInt("PREF_RESTRICT_PERIOD", -1);
        String title;
        String message;

        if (selectedPlan.planStatus == 0) {

            // A missing policy gives -1, which isRefundDateChangeAllowed treats as always allowed.
            int refundDateChangePeriod = prefs.getInt("PREF_DATECHANGE_POLICY", -1);

            if (!isRefundDateChangeAllowed(refundDateChangePeriod)) {
                showWarning( getString(R.string.title_no_change_date), String.format(getString(R.string.no_change_date_policy), String.valueOf(refundDateChangePeriod)));
                return false;

            } else {
                if (isWithinRestrictPeriod(restrictPeriod)) {
                    try {

                        // The start time has no time of day, so it parses to local midnight of the
                        // start day, and a change is allowed only while the current time is
                        // earlier. A start time that fails to parse refuses without a warning.
                        SimpleDateFormat fmt1 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                        Date startTimeDate = fmt1.parse(selectedPlan.startTime);

                        if(System.currentTimeMillis()<startTimeDate.getTime())
                            return true;

                        showWarning( getString(R.string.title_no_change_date), getString(R.string.title_cannot_change_plan_desc));
                        return false;
                    } catch (ParseException e) {
                        return false;
                    }
                } else {
                    // The warning text is filled in with the restrict period, counted in days.
                    showWarning( getString(R.string.title_no_change_date), String.format(
                            getString(R.string.no_change_date),
                            String.valueOf(restrictPeriod)));
                    return false;
                }
            }
        } else {

            showWarning( getString(R.string.title_no_change_date), getString(R.string.title_cannot_change_plan_desc));
            return false;
        }
    }

    /**
     * Allows a change while midnight today is no later than the start day minus
     * refundDateChangePeriod days. Example: period 3 and a start five days away give a limit two
     * days away, so the result is true; a start two days away gives a limit of yesterday, so it is
     * false. Period 0 allows changes up to the start day itself. A negative period, including the
     * -1 default, or an unparsable start time returns true.
     */
    public final boolean isRefundDateChangeAllowed(int refundDateChangePeriod) {
        AppLog.getInstance().logWarning(this.logTag,
                "checkRefundDateChangePolicy policyPeriod " + refundDateChangePeriod);

        if (refundDateChangePeriod >= 0) {
            try {
                SimpleDateFormat fmt1 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                Date startDate = fmt1.parse(selectedPlan.startTime);

                Calendar calendar1 = Calendar.getInstance();
                // Zeroing HOUR_OF_DAY after HOUR makes calendar1 midnight today, morning or
                // afternoon, so the comparison is by whole days.
                calendar1.set(Calendar.HOUR, 0);
                calendar1.set(Calendar.HOUR_OF_DAY, 0);
                calendar1.set(Calendar.MINUTE, 0);
                calendar1.set(Calendar.SECOND, 0);
                calendar1.set(Calendar.MILLISECOND, 0);
                long todayMillis = calendar1.getTimeInMillis();

                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(startDate);
                // The start date parsed from yyyyMMdd is local midnight, so limitMillis is
                // midnight of the limit day.
                calendar2.add(Calendar.DATE, -refundDateChangePeriod);

                Date date2 = new Date(calendar2.getTimeInMillis());
                long limitMillis = date2.getTime();

                return (todayMillis <= limitMillis);
            } catch (ParseException e) {
                e.printStackTrace();
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * purchaseDate is in seconds, hence the factor of 1000. The window ends restrictPeriod days
     * after the purchase instant, and the result is true while now is before that end. Example:
     * period 7 and a purchase three days ago give an end four days ahead, so true; a purchase
     * eight days ago gives false. A period of 0 or less returns true.
     */
    public final boolean isWithinRestrictPeriod(int restrictPeriod) {
        AppLog.getInstance().logWarning(this.logTag,
                "checkRestrictPeriod restrictPeriod " + restrictPeriod);

        if (restrictPeriod > 0) {
            long purchaseLong = selectedPlan.purchaseDate * 1000L;

            java.text.DateFormat df = DateFormat.getDateFormat(getApplicationContext());
            String pattern = ((SimpleDateFormat) df).toLocalizedPattern();
            SimpleDateFormat fmt = new SimpleDateFormat(pattern);

            Calendar calendar1 = Calendar.getInstance();
            long system = calendar1.getTimeInMillis();

            fmt.setTimeZone(calendar1.getTimeZone());
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(purchaseLong);
            calendar2.add(Calendar.DATE, restrictPeriod);

            Date restrictEndDate = new Date(calendar2.getTimeInMillis());
            long restrictEnd = restrictEndDate.getTime();

            return system < restrictEnd;
        } else {
            return true;
        }
    }

    /**
     * A RESULT_OK for request code 1235 closes this screen too; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1235 && resultCode == Activity.RESULT_OK)
            finish();
    }

    /**
     * Back is honoured only while progressBar is GONE; onCreate makes it visible when it starts a
     * plan list fetch.
     */
    @Override
    public void onBackPressed()
    {
        if (progressBar.getVisibility() == View.GONE)
            super.onBackPressed();
    }

    public void onCancelButtonClicked(View view)
    {
        if (progressBar.getVisibility() == View.GONE)
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before setContentView, so these calls come before the
        // layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// hide window title
        // hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transaction_plan_detail);

        refundButton = (Button)findViewById(R.id.bt_transactiondetail_refund);

        serialText = (TextView)findViewById(R.id.tv_transactiondetail_serial);
        transactionTimeText = (TextView)findViewById(R.id.tv_transactiondetail_transactiontime);

        planNameText = (TextView)findViewById(R.id.tv_plan_name);
        planDescText = (TextView)findViewById(R.id.tv_plan_desc);
        currencyText = (TextView)findViewById(R.id.tv_currency);
        callTimeText = (TextView)findViewById(R.id.tv_call_time);
        validTimeText = (TextView)findViewById(R.id.tv_valid_time);

        availableCountryIcon = (ImageView)findViewById(R.id.iv_available_country);
        availableCountryText = (TextView)findViewById(R.id.tv_available_country);
        unitPriceText = (TextView)findViewById(R.id.tv_unit_price);

        qualityIcon = (ImageView)findViewById(R.id.iv_indicator_quality);
        signalTypeIcon = (ImageView)findViewById(R.id.iv_indicator_signaltype);
        vasIcon = (ImageView)findViewById(R.id.iv_indicator_vas);

        startDayText = (TextView)findViewById(R.id.tv_transactiondetail_startday);
        changeDateButton = (Button)findViewById(R.id.bt_transactiondetail_changedate);
        dataVolumeText = (TextView)findViewById(R.id.tv_datavolume);
        priceText = (TextView)findViewById(R.id.tv_price);

        payByText = (TextView)findViewById(R.id.tv_transactiondetail_payby);
        payByTitleText = (TextView)findViewById(R.id.tv_transactiondetail_payby_title);

        throttleLayout = (LinearLayout)findViewById(R.id.ll_plandetail_throttle);
        throttleValueText = (TextView)findViewById(R.id.tv_plandetail_throttle_value);

        addonLayout = (LinearLayout)findViewById(R.id.ll_transaction_addon);

        tcWebView = (WebView)findViewById(R.id.wv_trans_tandc);
        tcLayout = (LinearLayout)findViewById(R.id.ll_trans_tandc);

        progressBar = (ProgressBar)findViewById(R.id.pb_transaction_detail_refresh);

        // finish() only schedules closing, so onCreate returns right after calling it.
        if(getIntent() != null) {
            // The add-on lists may be absent; only plan and selectedPlan are required, and the
            // code after this check reads both without null checks.
            plan = getIntent().getParcelableExtra("planObject");
            selectedPlan = getIntent().getParcelableExtra("selectedPlanObject");
            addonTransactions = getIntent().getParcelableArrayListExtra
                    ("addonTransactionList");
            addonPlans = getIntent().getParcelableArrayListExtra
                    ("addonPlanList");

            if(selectedPlan==null || plan==null) {
                finish();
                return;
            }
        }
        else {
            finish();
            return;
        }

        // Add-on rows are built only when both lists are non-empty. The loop indexes addonPlans by
        // each position in addonTransactions, so addonPlans must be at least as long, and any
        // entry may be null.
        if(addonTransactions!=null && addonTransactions.size()>0 &&
                addonPlans!=null && addonPlans.size()>0)
        {

            addonLayout.setVisibility(View.VISIBLE);
            LayoutInflater inflater = (LayoutInflater) this.getSystemService
                    ((Context.LAYOUT_INFLATER_SERVICE));

            addonPaidCount = 0;

            for (int i=0; i<addonTransactions.size(); i++) {
                // A null plan entry is never counted as paid.
                if (addonPlans.get(i) != null && addonPlans.get(i).planType == Plan.CODE_100)
                    ++addonPaidCount;

                View v = inflater.inflate(R.layout
                        .item_transaction_detail_addon, null);

                TextView addonCode = (TextView) v.findViewById(R.id.tv_transaction_detail_addon_code);
                TextView addonDate = (TextView) v.findViewById(R.id.tv_transaction_detail_addon_date);
                TextView addonName = (TextView) v.findViewById(R.id.tv_transaction_detail_addon_name);
                TextView addonPrice = (TextView) v.findViewById(R.id.tv_transaction_detail_addon_price);
                TextView addonPayMethod = (TextView) v.findViewById(R.id.tv_transaction_detail_addon_paymethod);

                addonCode.setText("#" + addonTransactions.get(i).transactionId);

                // purchaseDate is in seconds; the row shows it in the device's default time zone.
                Date addonPurchaseTime = new Date(addonTransactions.get(i).purchaseDate * 1000L);
                SimpleDateFormat addonPurchaseTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                addonDate.setText(addonPurchaseTimeFormat.format(addonPurchaseTime));

                // An add-on whose plan cannot be loaded shows the unknown text and no price.
                if (addonPlans.get(i) != null) {
                    addonName.setText(addonPlans.get(i).planName);

                    String addonPriceStr = MiscUtils.formatPlanCost(this, addonTransactions.get(i), addonPlans.get(i));

                    addonPrice.setText(addonPriceStr);
                } else
                    addonName.setText(R.string.transaction_unknown);

                // Channel 0 shows only its description. Any other channel shows the description
                // followed by the stored card mask. A missing balance record or channel hides the
                // text.
                BalanceRecord brc =
                        BalanceRecord.findByTxId(this, addonTransactions.get(i).transactionId);
                if (brc != null) {
                        if (brc.paychannelId == 0) {
                            PaymentChannel pc = PaymentChannel.load(this, 0);
                            if (pc != null) {
                                addonPayMethod.setText(pc.description);
                            } else
                                addonPayMethod.setVisibility(View.GONE);
                        } else {
                            PaymentChannel pc = PaymentChannel.load(this, brc.paychannelId);
                            if (pc != null) {
                                String pmString = pc.description + " - " + brc.storedCardMask;
                                addonPayMethod.setText(pmString);
                            } else
                                addonPayMethod.setVisibility(View.GONE);
                        }
                }
                else
                    addonPayMethod.setVisibility(View.GONE);

                addonLayout.addView(v);
            }
        }
        else
            addonLayout.setVisibility(View.GONE);

        com.statusbar.tint.StatusBarTinter.getInstance().setAlpha(80).setColor(Color.parseColor("#3E4D59")).apply(this);

        this.plan.countryIso.toLowerCase();
        availableCountryIcon.setVisibility(View.GONE);
        availableCountryText.setText(this.plan.countryName);

        // Empty or null description and operator name on selectedPlan are replaced by the plan's
        // values. This writes into the selectedPlan object itself, so later reads see the
        // filled-in text.
        if (this.selectedPlan.shortDescription == null || this.selectedPlan.shortDescription.length() == 0) {
            this.selectedPlan.shortDescription = this.plan.planName;
        }

        if (this.selectedPlan.operatorName == null || this.selectedPlan.operatorName.length() == 0) {
            this.selectedPlan.operatorName = this.plan.operatorName;
        }

        planNameText.setText(this.selectedPlan.shortDescription);
        planDescText.setText(this.selectedPlan.operatorName);

        // Example: noOfDay 7 and two paid add-ons give 7 with its day plural, a plus sign, then 2
        // with its own day plural.
        String v;
        v = String.valueOf(plan.noOfDay) + " " +
                getResources().getQuantityString(R.plurals.plan_status_day, plan.noOfDay);

        if(addonPaidCount>0)
            v = v + " + " + String.valueOf(addonPaidCount) + " " +
                    getResources().getQuantityString(R.plurals.plan_status_day, addonPaidCount);

        validTimeText.setText(v);
        // The currency label is hidden when MiscUtils.getCostLabel returns null for the plan.
        currencyText.setVisibility( MiscUtils.getCostLabel(this, plan) == null ? View.GONE : View.VISIBLE );

        // The unit price starts blank, and its whole parent row shows only for chargeable plans;
        // the text is set further down.
        unitPriceText.setText("");
        ((View) unitPriceText.getParent()).setVisibility( plan.isChargeable() ? View.VISIBLE : View.GONE );

        // Plans of type Plan.CODE_4 show a throttle row unless the throttle type is Plan.CODE_0,
        // labelled daily for Plan.CODE_1 and accumulated otherwise. They show the unlimited text
        // when totalUnit is 0 or less. Every other type hides the throttle row and formats
        // totalUnit as a data size.
        if (this.plan.planType == Plan.CODE_4) {
            if (this.plan.planThrottleType != Plan.CODE_0) {
                throttleLayout.setVisibility(View.VISIBLE);
                String throttleLabel;
                if (this.plan.planThrottleType == Plan.CODE_1)
                    throttleLabel = getStringRes(R.string.title_throttle_daily);
                else throttleLabel = getStringRes(R.string.title_throttle_accumulated);

                String throttleVal = MiscUtils.formatDataSize(this, this.plan.throttleLimitMb);
                throttleValueText.setText(throttleLabel + " " +
                        throttleVal);
            } else
                throttleLayout.setVisibility(View.GONE);

            if (this.plan.totalUnit <= 0)
                callTimeText.setText(getStringRes(R.string.label_call_time_unlimited));
            else
                callTimeText.setText(MiscUtils.formatDataSize(this, this.plan.totalUnit));
        }
        else {
            throttleLayout.setVisibility(View.GONE);

            callTimeText.setText(MiscUtils.formatDataSize(this, this.plan.totalUnit));
        }

        // A positive selectedPlan cost gives a currency price per day for Plan.CODE_4 plans, or
        // per unit otherwise. With no cost but positive enterpriseCost, it gives points per day or
        // per unit, divided as floats. With neither, the text is null. Example: cost 30 on a
        // 10-day Plan.CODE_4 plan gives the day-price label with 3 in the selected currency; 100
        // points over 3 days pass 33.333 to formatDecimal.
        unitPriceText.setText(
                selectedPlan.cost > 0 || plan.enterpriseCost > 0 ?
                        (selectedPlan.cost > 0 ?
                                (plan.planType == Plan.CODE_4 ?
                                        String.format(
                                                getString(R.string.label_day_price),
                                                CommonUtils.formatWithPrefix(
                                                        selectedPlan.currencyCode,
                                                        selectedPlan.cost / plan.noOfDay
                                                )
                                        )
                                        :
                                        String.format(
                                                getString(R.string.label_unit_price),
                                                CommonUtils.formatWithPrefix(
                                                        selectedPlan.currencyCode,
                                                        selectedPlan.cost / plan.totalUnit
                                                )
                                        )
                                )
                                :
                                (plan.planType == Plan.CODE_4 ?
                                        String.format(
                                                getString(R.string.label_day_point),
                                                CommonUtils.formatDecimal((float) plan.enterpriseCost /
                                                        (float) plan.noOfDay)
                                        )
                                        :
                                        String.format(
                                                getString(R.string.label_unit_point),
                                                CommonUtils.formatDecimal((float) plan.enterpriseCost /
                                                        (float) plan.totalUnit)
                                        )
                                )
                        )
                        : null
        );

        // Shows the currency code whenever cost is non-zero, the points label for point-priced
        // plans and null for free ones.
        currencyText.setText(
                selectedPlan.cost == 0 ?
                        (plan.enterpriseCost == 0 ? null : getString(R.string.points))
                        : selectedPlan.currencyCode
        );

        // Shows the free label when both prices are 0, the point count when only points apply, and
        // the formatted cost otherwise.
        priceText.setText(
                selectedPlan.cost == 0 ?
                        (plan.enterpriseCost == 0 ? getString(R.string.plan_free)
                                : String.valueOf(plan.enterpriseCost))
                        : CommonUtils.formatDecimal(selectedPlan.cost)
        );

        /* qualityIcon, signalTypeIcon, vasIcon*/

        // quality
        int quality = plan.quality== 0 ? plan.quality+1 : plan.quality;
        // Quality 0 is shown as 1, so the drawable looked up by name is ic_quality_1;
        // getIdentifier returns 0 when no drawable has that name.
        String qualityIconName = "ic_quality_" + quality;
        int qualityIconId = getResources().getIdentifier(qualityIconName, "drawable", getPackageName());
        qualityIcon.setImageResource(qualityIconId);

        // signalling type
        int network = plan.signalingType == 0 ? 3 : plan.signalingType;
        // Signalling type 0 is shown as 3, giving icon_plan3g; type 4 would give icon_plan4g.
        String signalNameStr = "icon_plan" +network+"g";
        int signalIconId = getResources().getIdentifier(signalNameStr, "drawable", getPackageName());
        signalTypeIcon.setImageResource(signalIconId);

        // value added services icon
        String vasIconUrl = Operator.getImageUrl(this, this.plan.operatorId);
        // The quality icon's intrinsic size is reused to resize the operator image so the icons
        // match. qualityIconId must name an existing drawable, or getDrawable throws
        // Resources.NotFoundException.
        Drawable drawable = getResources().getDrawable(qualityIconId);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // The operator image is loaded only for a non-empty URL, with the same bundled drawable
        // shown while loading and on failure; otherwise vasIcon is left untouched.
        if (vasIconUrl != null && !vasIconUrl.equals(""))
            Picasso.get().load(vasIconUrl).resize(width, height).placeholder(R.drawable.icon_plancitic)
                    .error(R.drawable.icon_plancitic).into(vasIcon);

        serialText.setText(this.selectedPlan.transactionId);

        // The range covers noOfDay plus the paid add-on days, starting at startTime read as
        // yyyyMMdd and shown as yyyy-MM-dd. The same string is later handed to
        // RefundClickListener.
        String startDayString = MiscUtils.formatDateRange
                (this, "yyyyMMdd", "yyyy-MM-dd", this.selectedPlan.startTime, this.plan.noOfDay+addonPaidCount);
        Date date1 = new Date(this.selectedPlan.purchaseDate * 1000L);
        SimpleDateFormat fmt3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String transactionDateString = fmt3.format(date1);

        transactionTimeText.setText(transactionDateString);

        startDayText.setText(startDayString);

        // Status 0 keeps the refund label. Statuses 2, 1, 3 and -1 replace it with the refunded,
        // refunding, refund-rejected and used-up texts. The button is enabled and fully opaque
        // only for status 0; any other status is disabled at 30% opacity, including unlisted ones,
        // which keep the default label.
        boolean isRefundEnabled = true;
        if (this.selectedPlan.planStatus == 0) {
            isRefundEnabled = true;
        } else if (this.selectedPlan.planStatus == 2) {
            isRefundEnabled = false;
            refundButton.setText(R.string.plan_status_refunded);
        }
        else if (this.selectedPlan.planStatus == 1) {
            isRefundEnabled = false;
            refundButton.setText(R.string.plan_status_refunding);
        }
        else if (this.selectedPlan.planStatus == 3) {
            isRefundEnabled = false;
            refundButton.setText(R.string.plan_status_refundrejected);
        }
        else if (this.selectedPlan.planStatus == -1) {
            isRefundEnabled = false;
            refundButton.setText(R.string.plan_status_usedup);
        }
        refundButton.setEnabled(selectedPlan.planStatus != 0 ? false : isRefundEnabled);
        refundButton.setAlpha(selectedPlan.planStatus == 0 ? 1.0f : 0.3f);


        // For a status 0 plan whose onlistEnd equals the fixed value checked here and which has no
        // originalEndDate, the button starts disabled and PlanManager is asked for the plan list
        // through PlanFetchCallback; a 0 return shows progressBar, which then blocks back and
        // cancel. Other status 0 plans can change date unless originalEndDate begins with the same
        // fixed prefix. onlistEnd must be non-null here.
        Boolean changeDateEnabled;
        if (this.selectedPlan.planStatus == 0) {
            if (this.plan.onlistEnd.equals("20010101 000000") &&
                    this.plan.originalEndDate == null) {
                changeDateEnabled = false;

                setChangeDateEnabled(changeDateEnabled);	/// FALSE

                int condition = PlanManager.getInstance()
                        .listPlans(new PlanFetchCallback(this));

                AppLog.getInstance().logWarning(logTag, "ResetFetch error:" + condition);
                if (condition == 0)
                    progressBar.setVisibility(View.VISIBLE);
            }
            else {
                if (this.plan.originalEndDate != null && this.plan.originalEndDate.startsWith("20010101"))
                    changeDateEnabled = false;
                else
                    changeDateEnabled = true;

                setChangeDateEnabled(changeDateEnabled);
            }
        }
        else {
            changeDateEnabled = false;
            setChangeDateEnabled(changeDateEnabled);	/// FALSE
        }

        refundButton.setOnClickListener(new RefundClickListener(this, startDayString));

        changeDateButton.setOnClickListener(new ChangePlanClickListener(this));

        changeDateButton.setVisibility(selectedPlan.planStatus==0?View.VISIBLE:View.GONE);

        // Channel 0 shows its description. Any other channel adds the stored card mask only when
        // it is non-empty. A missing balance record or channel hides both the title and the value.
        BalanceRecord br = BalanceRecord.findByTxId(this, this.selectedPlan.transactionId);
        if (br != null) {
            if (br.paychannelId == 0) {
                PaymentChannel pc = PaymentChannel.load(this, 0);
                if (pc != null) {
                    payByText.setText(pc.description);
                } else {
                    payByTitleText.setVisibility(View.GONE);
                    payByText.setVisibility(View.GONE);
                }
            } else {
                PaymentChannel pc = PaymentChannel.load(this, br.paychannelId);
                if (pc != null) {
                    if (br.storedCardMask != null && br.storedCardMask.length() > 0) {
                        payByText.setText(pc.description + " - " + br.storedCardMask);
                    }
                    else {
                        payByText.setText(pc.description);
                    }
                } else {
                    payByTitleText.setVisibility(View.GONE);
                    payByText.setVisibility(View.GONE);
                }
            }
        } else {
            payByTitleText.setVisibility(View.GONE);
            payByText.setVisibility(View.GONE);
        }

        if ("datechange".contains("refund")) {
            refundButton.setVisibility(View.VISIBLE);
        } else
            refundButton.setVisibility(View.GONE);

        if ("datechange".contains("datechange")) {
            changeDateButton.setVisibility(View.VISIBLE);
        } else
            changeDateButton.setVisibility(View.GONE);

        // The terms WebView has its scrollbars turned off and decodes text as UTF-8 by default.
        tcLayout.setVisibility(View.VISIBLE);
        tcWebView.setVisibility(View.VISIBLE);
        tcWebView.setScrollContainer(false);
        tcWebView.setVerticalScrollBarEnabled(false);
        tcWebView.setHorizontalScrollBarEnabled(false);
        tcWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        // Loads the raw plandetail HTML with a base URL under android_res/raw, so relative
        // references in that HTML resolve to other raw resources.
        tcWebView.loadDataWithBaseURL
                ("file:///android_res/raw/", readRawResource(R.raw.plandetail), "text/html", "UTF-8", null);
    }
}
