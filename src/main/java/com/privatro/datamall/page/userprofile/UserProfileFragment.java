/*
 * Shows the signed-in user's profile: login identity, email-verification controls, mobile number,
 * balance, linked enterprise accounts and stored payment methods. onViewCreated looks up the
 * views, loads the stored payment pairs and PlanUsage, and wires a click listener to each button.
 * It then calls refreshProfile, which rebuilds the displayed values from AuthController's profile
 * data. refreshProfile runs again from onActivityResult after SMS verification returns, and after
 * the EMM status screen returns only on RESULT_OK. onSignOutResult turns the sign-out reply into
 * navigation or an error dialog.
 */
package com.privatro.datamall.page.userprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CommonUtils;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.data.Enterprise;
import com.privatro.datamall.data.EnterpriseBinding;
import com.privatro.datamall.data.PaymentChannel;
import com.privatro.datamall.data.PaymentChannelList;
import com.privatro.datamall.data.PlanUsage;
import com.privatro.datamall.data.StoredCard;
import com.privatro.datamall.page.home.HomeFragment;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class UserProfileFragment extends BaseFragment {

    /**
     * These request codes are checked in onActivityResult; results for any other code are ignored
     * there.
     */
    private static final int REQUCODE_SMSVERIFICATION = 39874;
    private static final int REQUCODE_EMM_STATUS = 39875;

    private TextView balanceText;
    private Button rechargeButton;
    private TextView emailText;
    private ImageView typeIcon;
    private Button verifyButton;
    private TextView cautionText;
    private TextView mobileText;
    private Button changeButton;
    private Button changePasswordButton;
    private ViewGroup snsBindingsContainer;
    private ViewGroup snsBindingsItems;
    private ViewGroup paymentsContainer;
    private ViewGroup paymentsItems;
    private Button transactionRecordButton;
    private LinearLayout balancePanel;
    private Button signOutButton;
    private Button verifySimButton;

    private Context appContext = null;
    PlanUsage profileInfo = null;
    private boolean loaded = false;
    private SweetAlertDialog dialog = null;
    private LayoutInflater layoutInflater;
    /**
     * Loaded once in onViewCreated; refreshProfile redraws this same list and never reloads it.
     */
    private ArrayList<Pair<StoredCard, PaymentChannel>> paymentPairs;
    private String notUpdatedText;

    private void refreshProfile() {
        // The verify button and caution text are hidden when emailVerificationStatus is 1 and
        // shown for any other value; the login-type branches and the fixed check below can hide
        // them again.
        verifyButton.setVisibility(AuthController.getInstance().getProfileData().emailVerificationStatus == 1 ? View.GONE : View.VISIBLE);
        cautionText.setVisibility(AuthController.getInstance().getProfileData().emailVerificationStatus == 1 ? View.GONE : View.VISIBLE);
        // Only the three login types handled here change the icon and the name line; any other
        // type leaves them as the layout has them. Password login shows the email and the
        // change-password button, while Facebook and WeChat show displayName and hide that button.
        if (AuthController.getInstance().getProfileData().loginType == LoginRequest.PASSWORD_LOGIN) {
            typeIcon.setImageResource(R.drawable.ic_email);
            emailText.setText(AuthController.getInstance().getProfileData().email);

            changePasswordButton.setVisibility(View.VISIBLE);
        } else if (AuthController.getInstance().getProfileData().loginType == LoginRequest.FACEBOOK) {
            typeIcon.setImageResource(R.drawable.ic_user_facebook);
            emailText.setText(AuthController.getInstance().getProfileData().displayName);
            // INVISIBLE keeps the button's space in the layout, whereas GONE on the caution text
            // removes it.
            verifyButton.setVisibility(View.INVISIBLE);
            cautionText.setVisibility(View.GONE);
            changePasswordButton.setVisibility(View.GONE);
        } else if (AuthController.getInstance().getProfileData().loginType == LoginRequest.WECHAT) {
            typeIcon.setImageResource(R.drawable.ic_user_wechat);
            emailText.setText(AuthController.getInstance().getProfileData().displayName);
            verifyButton.setVisibility(View.INVISIBLE);
            cautionText.setVisibility(View.GONE);
            changePasswordButton.setVisibility(View.GONE);
        }
        // The verification channel is fixed to SMS, so the email verification controls stay hidden.
        if (!"sms".equals("email")) {
            cautionText.setVisibility(View.GONE);
            verifyButton.setVisibility(View.INVISIBLE);
        }

        mobileText.setText(AuthController.getInstance().getProfileData().homeMsisdn);
        // The session's currency is passed together with the profile balance to
        // CommonUtils.formatWithPrefix.
        balanceText.setText(
            CommonUtils.formatWithPrefix(AuthController.getInstance().getSession().getCurrency(), AuthController.getInstance().getProfileData().balance));
        ArrayList<EnterpriseBinding> servicesEnterpriseBindings = new ArrayList();
        servicesEnterpriseBindings = EnterpriseBinding.getEnterpriseBindings(getActivity());
        if (servicesEnterpriseBindings != null && servicesEnterpriseBindings.size() > 0) {
            // Old rows are removed first, so repeated refreshProfile calls rebuild the list
            // instead of appending duplicates.
            this.snsBindingsItems.removeAllViews();
            for (EnterpriseBinding binding : servicesEnterpriseBindings) {
                ProfileViewHolder holder = new ProfileViewHolder(this,
                    this.layoutInflater.inflate(R.layout.list_item_userprofile_register, null, false));
                // The enterprise list is fetched again for every binding. The first enterprise
                // whose enterpriseId equals the binding's accountId supplies the image and name,
                // and the break stops at that match. With no match, the row keeps the layout's
                // default thumbnail and name.
                for (Enterprise enterprise : Enterprise.getEnterprises(this.getActivity())) {
                    if (enterprise.enterpriseId.equals(binding.accountId)) {
                        // The placeholder drawable is used both while the image loads and if
                        // loading fails.
                        Picasso.get().load(enterprise.image).placeholder(R.drawable.ic_channel_placeholder)
                            .error(R.drawable.ic_channel_placeholder).into(holder.thumbnail);
                        holder.nameText.setText(enterprise.enterpriseName);
                        (new StringBuilder()).append("imageUrl: ").append(enterprise.image);
                        break;
                    }
                }

                // The binding's own enterpriseId, not the matched enterprise's, becomes the row's
                // description.
                holder.descriptionText.setText(binding.enterpriseId);
                this.snsBindingsItems.addView(holder.itemView);
            }

            this.snsBindingsContainer.setVisibility(View.VISIBLE);
        } else {
            this.snsBindingsContainer.setVisibility(View.GONE);
        }

        if (this.paymentPairs != null && this.paymentPairs.size() > 0) {
            // Cleared first for the same reason as the bindings list.
            this.paymentsItems.removeAllViews();
            for (Pair pair : this.paymentPairs) {
                ProfileViewHolder holder = new ProfileViewHolder(this,
                    this.layoutInflater.inflate(R.layout.list_item_userprofile_register, null, false));
                // The icon is found by name: a paychannelId of 7 looks up the drawable
                // ic_channel_7 in this package, and getIdentifier returns 0 when no such drawable
                // exists.
                int iconId = this.getActivity().getResources()
                    .getIdentifier("ic_channel_" + ((PaymentChannel) pair.second).paychannelId, "drawable",
                        this.getActivity().getPackageName());
                holder.thumbnail.setImageResource(iconId);
                holder.nameText.setText(((PaymentChannel) pair.second).description);
                // The first element of each pair is the card, whose masked number is shown; the
                // second is the channel, which gives the icon and name.
                holder.descriptionText.setText(((StoredCard) pair.first).storedCardMask);
                this.paymentsItems.addView(holder.itemView);
            }

            this.paymentsContainer.setVisibility(View.VISIBLE);
        } else {
            this.paymentsContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the main page after a successful sign out, otherwise shows a failure dialog.
     *
     * @param resultCode The result code received from SDK.
     */
    void onSignOutResult(int resultCode) {
        if (resultCode == 0) {
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity in
            // the task, and EXTRA_DIRECT_TO carries HomeFragment's simple class name.
            Intent intent = new Intent(this.getActivity(), MainActivity.class);
            intent.putExtra("EXTRA_DIRECT_TO", HomeFragment.class.getSimpleName());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            return;
        }

        (new SweetAlertDialog(this.getActivity(), 1)).setTitleText(this.getString(R.string.title_signout_fail))
            .setConfirmText(this.getString(R.string.title_confirm)).setConfirmClickListener(new SignOutDismissListener(this)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder("onActivityResult requestCode:").append(requestCode);
        new StringBuilder("onActivityResult resultCode:").append(resultCode);
        // After SMS verification, RESULT_OK shows the profile's current homeMsisdn and
        // RESULT_CANCELED clears the signed-in user; refreshProfile runs for every result code,
        // including any others.
        if (requestCode == REQUCODE_SMSVERIFICATION) {
            if (resultCode == Activity.RESULT_OK) {
                new StringBuilder("onActivityResult phoneNumber:").append(AuthController.getInstance().getProfileData().homeMsisdn);
                mobileText.setText(AuthController.getInstance().getProfileData().homeMsisdn);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AuthController.getInstance().clearUser();
                new StringBuilder("DUALSIM display getUser:").append(AuthController.getInstance().getSession());
            }
            refreshProfile();
        } else if (requestCode == REQUCODE_EMM_STATUS) {
            // The EMM status screen triggers a refresh only when it returns RESULT_OK.
            if (resultCode == Activity.RESULT_OK) {
                refreshProfile();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is cloned with a ContextThemeWrapper so this layout gets the
        // Light_BlueActionBar style whatever the host activity's theme is; attachToRoot is false
        // because the fragment manager adds the view to the container itself.
        return inflater.cloneInContext(new ContextThemeWrapper(this.getActivity(), R.style.Light_BlueActionBar))
            .inflate(R.layout.fragment_userprofile, container, false);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity's system inflater is kept for the rows refreshProfile inflates, so those
        // rows use the activity's theme rather than the themed inflater of onCreateView.
        this.layoutInflater = (LayoutInflater) this.getActivity().getSystemService("layout_inflater");
        this.appContext = this.getActivity().getApplicationContext();
        // Views are looked up in the activity's whole hierarchy rather than in the view passed in.
        this.balanceText = (TextView) this.getActivity().findViewById(R.id.tv_userprofile_remaincharge);
        this.rechargeButton = (Button) this.getActivity().findViewById(R.id.bt_userprofile_recharge);
        this.emailText = (TextView) this.getActivity().findViewById(R.id.tv_userprofile_email);
        this.typeIcon = (ImageView) this.getActivity().findViewById(R.id.iv_userprofile_type);
        this.verifyButton = (Button) this.getActivity().findViewById(R.id.bt_userprofile_verify);
        this.cautionText = (TextView) this.getActivity().findViewById(R.id.tv_userprofile_caution);
        this.mobileText = (TextView) this.getActivity().findViewById(R.id.tv_userprofile_mobile);
        this.changeButton = (Button) this.getActivity().findViewById(R.id.bt_userprofile_change);
        this.changePasswordButton = (Button) this.getActivity().findViewById(R.id.btn_change_password);
        this.snsBindingsContainer = (ViewGroup) this.getActivity().findViewById(R.id.vg_sns_bindings);
        this.snsBindingsItems = (ViewGroup) this.getActivity().findViewById(R.id.vg_sns_bindings_items);
        this.paymentsContainer = (ViewGroup) this.getActivity().findViewById(R.id.vg_payments);
        this.paymentsItems = (ViewGroup) this.getActivity().findViewById(R.id.vg_payments_items);
        this.transactionRecordButton = (Button) this.getActivity().findViewById(R.id.btn_transaction_record);
        this.balancePanel = (LinearLayout) this.getActivity().findViewById(R.id.ll_balancepanel);
        this.signOutButton = (Button) this.getActivity().findViewById(R.id.btn_signout);
        this.verifySimButton = (Button) this.getActivity().findViewById(R.id.btn_verify_sim);
        this.paymentPairs = StoredCard.getUserTopUpMethods(this.appContext);
        this.notUpdatedText = this.getStringRes(R.string.general_info_not_update);

        // The recharge button is wired only when the payment channel list contains an id of zero;
        // otherwise the button and the balance panel are both hidden.
        if (new PaymentChannelList(this.getActivity()).containsZeroId()) {
            this.rechargeButton.setOnClickListener(new TopupClickListener(this));
        } else {
            this.rechargeButton.setVisibility(View.GONE);
            this.balancePanel.setVisibility(View.GONE);
        }

        this.profileInfo = PlanUsage.load(this.getActivity());
        this.verifyButton.setOnClickListener(new VerifyClickListener(this));
        this.changeButton.setOnClickListener(new PhoneChangeClickListener(this));
        this.changePasswordButton.setOnClickListener(new ChangePasswordClickListener(this));
        this.transactionRecordButton.setOnClickListener(new TransactionClickListener(this));
        this.signOutButton.setOnClickListener(new SignOutClickListener(this));
        this.verifySimButton.setOnClickListener(new VerifySimClickListener(this));
        // Called last because it reads every field set above; calling it earlier would dereference
        // views that are still null.
        this.refreshProfile();
    }
}
