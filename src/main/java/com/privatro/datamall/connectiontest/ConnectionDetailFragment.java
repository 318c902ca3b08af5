/*
 * Shows the numbered steps of one mobile data setup or reset item, choosing step text from
 * resources whose names end in a brand suffix. onCreateView inflates the layout and builds the
 * themed context that the brand lookups need. onViewCreated then finds the views, reads the
 * optional arguments, and switches on the position to pick the step array, the sections to show
 * and the settings screen the go layout opens. Check box changes are sent to the ToggleListener
 * given through setCallback and copied into the package-private confirmed field.
 */
package com.privatro.datamall.connectiontest;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppUtils;
import com.privatro.datamall.base.BaseFragment;

/**
 * Fragment showing the steps of one connection setup or reset tutorial item.
 *
 */
public class ConnectionDetailFragment extends BaseFragment {

    /**
     * These views are found through getActivity().findViewById in onViewCreated, not through the
     * inflated root view.
     */
    private TextView titleView;
    private TextView descView;
    private TextView subDescView;
    private TextView cautionView;
    private TextView stepView;

    /**
     * The click handler bound to goLayout depends on the position and opens the matching system
     * settings screen.
     */
    private RelativeLayout goLayout;
    private LinearLayout confirmLayout;
    private TextView confirmText;
    private CheckBox confirmCheck;

    private ImageView backButton;

    /**
     * Suffix appended to resource names by the branded lookups; replaced by the DETAIL_BRAND
     * argument when that argument is present.
     */
    private String brand = "samsung";

    private String title = "";
    private String desc = "";

    /**
     * Shown as the sub description for position 2 only; stays null when PARTNER_OPERATOR is
     * absent.
     */
    private String operator;

    /**
     * numberLabels is indexed in step with stepLines, so entry i labels step i.
     */
    private String[] numberLabels;
    private String[] stepLines;

    /**
     * Predefined position types.
     */
    private int position = 1;
    // 3 for 3G, 4 for 4G.
    private int signal = 3;

    /**
     * Package-private so ConfirmCheckListener can write it. When arguments exist it is overwritten
     * from DETAIL_CONFIRM_OK, which gives false if absent, so the initial true only holds without
     * arguments.
     */
    boolean confirmed = true;

    /**
     * Themed context, whose package name is used to look up brand specific resources.
     */
    private Context themeContext;
    /**
     * ConfirmCheckListener calls onToggle on this field on every check change without a null
     * check, so setCallback must run before the user can toggle the box.
     */
    protected ToggleListener callback;

    /**
     * Helper method to retrieve a brand specific string resource, with its default name.
     *
     * @param name resource name without the brand suffix
     * @return the brand specific string
     */
    private String getBrandedString(String name) {
        // Builds name + "_" + brand and looks it up in the themed context's package. For example,
        // name "tut_apn" with brand "b" gives "tut_apn_b". If no such string exists, getIdentifier
        // returns 0 and getString throws Resources.NotFoundException.
        return getString(getResources().getIdentifier(name + "_" + brand, "string", themeContext.getPackageName()));
    }

    /**
     * Helper method to retrieve a brand specific string array resource, with its default name.
     *
     * @param name resource name without the brand suffix
     * @return the brand specific string array
     */
    private String[] getBrandedArray(String name) {
        // Same name building as getBrandedString, but for a string array. For example,
        // "tut_setup_step2" with brand "b" gives "tut_setup_step2_b".
        int id = getResources().getIdentifier(name + "_" + brand, "array", themeContext.getPackageName());
        return getResources().getStringArray(id);
    }

    /**
     * Toggle listener setter.
     *
     * @param callback listener notified when the confirm check box changes
     */
    public final void setCallback(ToggleListener callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The themed context is created here, before onViewCreated, because both branded helpers
        // read its package name.
        themeContext = new ContextThemeWrapper(getActivity(), R.style.WK_BlueActionBar);

        // attachToRoot is false, so the framework adds the returned view to the container.
        View rootView = inflater.inflate(
                R.layout.fragment_connectiondetail, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        super.onCreate(savedInstanceState);
        ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().hide();

        titleView = (TextView) getActivity().findViewById(R.id.tv_tutdetail_title);
        descView = (TextView) getActivity().findViewById(R.id.tv_tutdetail_desc);
        subDescView = (TextView) getActivity().findViewById(R.id.tv_tutdetail_subdesc);
        cautionView = (TextView) getActivity().findViewById(R.id.tv_tutdetail_caution);
        stepView = (TextView) getActivity().findViewById(R.id.tv_tutdetail_step);

        goLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_tutdetail_go);

        confirmLayout = (LinearLayout) getActivity().findViewById(R.id.ll_tutdetail_confirm);
        confirmText = (TextView) getActivity().findViewById(R.id.tv_tutdetail_confirm);
        confirmCheck = (CheckBox) getActivity().findViewById(R.id.chk_tutdetail_confirm);

        backButton = (ImageView) getActivity().findViewById(R.id.bt_tut_detail_back);

        // Each argument is optional; a missing string leaves the field default set above.
        if (getArguments() != null) {
            if (getArguments().getString("PARTNER_OPERATOR") != null) {
                operator = getArguments().getString("PARTNER_OPERATOR");
            }

            if (getArguments().getString("DETAIL_BRAND") != null) {
                brand = getArguments().getString("DETAIL_BRAND");
            }

            if (getArguments().getString("DETAIL_TITLE") != null) {
                title = getArguments().getString("DETAIL_TITLE");
            }

            if (getArguments().getString("DETAIL_DESC") != null) {
                desc = getArguments().getString("DETAIL_DESC");
            }

            // The position is taken only when positive, and the signal is read only for position
            // 1. For example, POS 1 with SIGNAL 4 selects the 4G step list, while POS 3 with
            // SIGNAL 4 leaves signal at 3.
            if (getArguments().getInt("DETAIL_POS", 0) > 0) {
                position = getArguments().getInt("DETAIL_POS");

                if (position == 1 && getArguments().getInt("DETAIL_SIGNAL", 0) > 0) {
                    signal = getArguments().getInt("DETAIL_SIGNAL");
                }
            }

            // If the key is missing, getBoolean returns false, so the box starts unchecked.
            confirmed = getArguments().getBoolean("DETAIL_CONFIRM_OK", false);
        }

        numberLabels = getResources().getStringArray(R.array.tut_num);
        // Both optional sections are hidden first; only cases 1 to 3 reveal the ones they use.
        subDescView.setVisibility(View.GONE);
        confirmLayout.setVisibility(View.GONE);

        // Position 1 covers network mode with a 3G or 4G variant, 2 the operator, 3 the APN, 4
        // mobile network, and 5 roaming with a caution. Positions 6 and 7 are reset steps read
        // from unbranded arrays.
        switch (position) {
            case 1:
                subDescView.setVisibility(View.VISIBLE);
                confirmLayout.setVisibility(View.VISIBLE);
                if (signal == 4) {
                    stepLines = getBrandedArray("tut_setup_step1_4G");
                    subDescView.setText(getStringRes(R.string.tut_choose4g));
                } else {
                    stepLines = getBrandedArray("tut_setup_step1_3G");
                    subDescView.setText(getStringRes(R.string.tut_choose3g));
                }
                // Inserts the branded network mode label into the tutdetail_confirmapn format
                // string.
                confirmText.setText(String.format(getStringRes(R.string.tutdetail_confirmapn), getBrandedString("tut_networkmode")));
                bindMobileNetworkClick(goLayout);
                break;
            case 2:
                // The array name is built from the position, so position 2 with brand "b" reads
                // "tut_setup_step2_b".
                stepLines = getBrandedArray("tut_setup_step" + String.valueOf(position));
                subDescView.setVisibility(View.VISIBLE);
                subDescView.setText(operator);
                bindMobileNetworkClick(goLayout);
                break;
            case 3:
                stepLines = getBrandedArray("tut_setup_step" + String.valueOf(position));
                confirmLayout.setVisibility(View.VISIBLE);
                confirmText.setText(String.format(getStringRes(R.string.tutdetail_confirmapn), getBrandedString("tut_apn")));
                goLayout.setOnClickListener(new ApnSettingsClickListener(this));
                break;
            case 4:
                stepLines = getBrandedArray("tut_setup_step" + String.valueOf(position));
                // The listener is created directly here, which has the same effect as
                // bindMobileNetworkClick.
                goLayout.setOnClickListener(new MobileNetworkClickListener(this));
                break;
            case 5:
                stepLines = getBrandedArray("tut_setup_step" + String.valueOf(position));
                bindRoamingClick(goLayout);
                break;
            case 6:
                // The reset arrays carry no brand suffix, so they are the same for every brand.
                stepLines = getResources().getStringArray(R.array.tut_reset_step1);
                bindRoamingClick(goLayout);
                break;
            case 7:
                stepLines = getResources().getStringArray(R.array.tut_reset_step2);
                bindMobileNetworkClick(goLayout);
                break;
            default:
                break;
        }

        titleView.setText(title);
        descView.setText(desc);

        cautionView.setVisibility(position == 5 ? View.VISIBLE : View.GONE);

        // Each step is prefixed with its number label and a space, and steps are separated by a
        // blank line. For example, labels {"1.","2."} and steps {"A","B"} give "1. A\n\n2. B\n\n".
        // numberLabels needs at least as many entries as stepLines.
        String completeSteps = "";
        for (int idx = 0; idx < stepLines.length; idx++) {
            completeSteps = completeSteps
                    + (numberLabels[idx] != null ? numberLabels[idx] : "")
                    + " "
                    + stepLines[idx]
                    + "\n\n";
        }
        stepView.setText(completeSteps);

        // The state is set before the listener is attached, so restoring it neither calls the
        // callback nor rewrites confirmed.
        confirmCheck.setChecked(confirmed);
        confirmCheck.setOnCheckedChangeListener(new ConfirmCheckListener(this));

        // Back pops the activity's fragment back stack. The picture index passed next is position
        // - 1 with a floor of 1, so positions 1 and 2 both give 1 and position 5 gives 4.
        backButton.setOnClickListener(new BackClickListener(this));
        // The picture sections follow the steps, network mode and operators sharing the first.
        stepView.setOnClickListener(new StepPicturesClickListener(this, Math.max(1, position - 1), signal));

        // On the production platform the caution is hidden even for position 5, which overrides
        // the visibility set above.
        if (AppUtils.isProductionPlatform()) {
            cautionView.setVisibility(View.GONE);
        }
    }

    /**
     * Bind mobile network settings click handler, to given layout.
     *
     * @param layout view receiving the click handler
     */
    private void bindMobileNetworkClick(View layout) {
        // Used by positions 1, 2 and 7; a click opens MobileNetworkClickListener's settings
        // screen.
        layout.setOnClickListener(new MobileNetworkClickListener(this));
    }

    /**
     * Bind roaming settings click handler, to given layout.
     *
     * @param layout view receiving the click handler
     */
    private void bindRoamingClick(View layout) {
        // Used by positions 5 and 6; a click opens the data roaming settings.
        layout.setOnClickListener(new RoamingSettingsClickListener(this));
    }
}
