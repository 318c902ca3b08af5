/*
 * Shows a four-tab setup tutorial whose step texts depend on the stored plan's signaling type and
 * the device manufacturer. onCreate loads the plan usage and its plan, picks one title array and
 * four step arrays, binds each tab to its listener and then selects the first tab. onTabClicked
 * compares the clicked view with the four tab fields, restyles the tabs, and rebuilds the content
 * text from the matching step array. The tab listeners pass the activity's own tab fields back
 * into onTabClicked.
 */
package com.privatro.datamall.connectiontest;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;
import com.privatro.datamall.data.Plan;
import com.privatro.datamall.data.PlanUsage;

import mehdi.sakout.fancybuttons.FancyButton;

public class ConnectionTutActivity  extends BaseActivity{

    /**
     * The tab fields are package-private because each Tab listener reads its tab field from the
     * activity and passes it to onTabClicked.
     */
    FancyButton tab1Button;
    FancyButton tab2Button;
    FancyButton tab3Button;
    FancyButton tab4Button;

    private TextView contentText;

    private String logTag = "ConnectionTutActivity";

    /**
     * These arrays start as the default brand set in onCreate and may be replaced by the 4G or
     * manufacturer branches.
     */
    private String[] titleStrings;
    private String[] step1Lines;
    private String[] step2Lines;
    private String[] step3Lines;
    private String[] step4Lines;

    // 3 for 3G, 4 for 4G.
    private int networkType = 3;
    /**
     * Null when no plan usage is stored; in that case the network type stays 3.
     */
    private PlanUsage profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_connectiontut);

        // The default brand arrays are loaded first so that any device not matched below still has
        // content.
        profile = PlanUsage.load(this);
        titleStrings = getResources().getStringArray(R.array.tut_setup_four_title_samsung);
        step1Lines = getResources().getStringArray(R.array.tut_setup_step1_3G_samsung);
        step2Lines = getResources().getStringArray(R.array.tut_setup_step2_samsung);
        step3Lines = getResources().getStringArray(R.array.tut_setup_step3_samsung);
        step4Lines = getResources().getStringArray(R.array.tut_setup_step4_samsung);


        if (profile != null) {
            // The 4G step list replaces the 3G one only when the plan's signaling type is exactly
            // 4; any other value, or a missing plan, keeps 3G.
            Plan plan = Plan.loadByPlanId(this, profile.planId);
            if (plan != null) {
                if (plan.signalingType == 4) {
                    networkType = plan.signalingType;
                    // networkType changes only in this branch, and the manufacturer branches below
                    // read it to pick their own 3G or 4G step array.
                    step1Lines = getResources().getStringArray(R.array.tut_setup_step1_4G_samsung);
                }
            }
        }

        // The manufacturer is lowercased and matched by substring in the order written, so the
        // first matching branch wins. Any other manufacturer keeps the default set loaded above.
        String manufacturer = (Build.MANUFACTURER).toLowerCase();
        if (manufacturer.contains("htc")) {
            titleStrings = getResources().getStringArray(R.array.tut_setup_four_title_htc);
            // Each manufacturer branch repeats the network type choice made for the default set,
            // using that manufacturer's 3G or 4G array.
            step1Lines = getResources().getStringArray(networkType == 4 ? R.array.tut_setup_step1_4G_htc : R.array.tut_setup_step1_3G_htc);
            step2Lines = getResources().getStringArray(R.array.tut_setup_step2_htc);
            step3Lines = getResources().getStringArray(R.array.tut_setup_step3_htc);
            step4Lines = getResources().getStringArray(R.array.tut_setup_step4_htc);
        } else if (manufacturer.contains("sony")) {
            titleStrings = getResources().getStringArray(R.array.tut_setup_four_title_sony);
            step1Lines = getResources().getStringArray(networkType == 4 ? R.array.tut_setup_step1_4G_sony : R.array.tut_setup_step1_3G_sony);
            step2Lines = getResources().getStringArray(R.array.tut_setup_step2_sony);
            step3Lines = getResources().getStringArray(R.array.tut_setup_step3_sony);
            step4Lines = getResources().getStringArray(R.array.tut_setup_step4_sony);
        } else if (manufacturer.contains("lg")) {
            titleStrings = getResources().getStringArray(R.array.tut_setup_four_title_lg);
            step1Lines = getResources().getStringArray(networkType == 4 ? R.array.tut_setup_step1_4G_lg : R.array.tut_setup_step1_3G_lg);
            step2Lines = getResources().getStringArray(R.array.tut_setup_step2_lg);
            step3Lines = getResources().getStringArray(R.array.tut_setup_step3_lg);
            step4Lines = getResources().getStringArray(R.array.tut_setup_step4_lg);
        }

        // findViewById requires setContentView to have run first, which it did at the start of
        // onCreate.
        contentText = (TextView) findViewById(R.id.tv_tut_dialog_content);

        tab1Button = (FancyButton) findViewById(R.id.fb_tut_dialog_title1);
        tab2Button = (FancyButton) findViewById(R.id.fb_tut_dialog_title2);
        tab3Button = (FancyButton) findViewById(R.id.fb_tut_dialog_title3);
        tab4Button = (FancyButton) findViewById(R.id.fb_tut_dialog_title4);
        // titleStrings is indexed 0 to 3 for the four tabs, so each title array needs at least
        // four entries.
        tab1Button.a(titleStrings[0]);
        tab2Button.a(titleStrings[1]);
        tab3Button.a(titleStrings[2]);
        tab4Button.a(titleStrings[3]);

        // Each listener passes its own tab field back to onTabClicked.
        tab1Button.setOnClickListener(new Tab1ClickListener(this));
        tab2Button.setOnClickListener(new Tab2ClickListener(this));
        tab3Button.setOnClickListener(new Tab3ClickListener(this));
        tab4Button.setOnClickListener(new Tab4ClickListener(this));

        // Selecting the first tab at startup fills the content with the step 1 text before the
        // user taps anything.
        onTabClicked(tab1Button);
    }


    /**
     * Click callback of tabs.
     *
     * @param view the tab button that was clicked
     */
    public final void onTabClicked(View view) {
        // Views are compared by reference, so only the four tab fields match; any other view
        // leaves the screen unchanged.
        if (view == tab1Button) {
            // The selected tab gets the white background and the other three the status_text
            // background. Every branch repeats this pattern for its own tab.
            tab1Button.a(ContextCompat.getColor(this, R.color.primary_text_color));
            tab1Button.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            tab2Button.a(ContextCompat.getColor(this, R.color.white));
            tab2Button.setBackgroundColor(ContextCompat.getColor(this, R.color.status_text));

            tab3Button.a(ContextCompat.getColor(this, R.color.white));
            tab3Button.setBackgroundColor(ContextCompat.getColor(this, R.color.status_text));

            tab4Button.a(ContextCompat.getColor(this, R.color.white));
            tab4Button.setBackgroundColor(ContextCompat.getColor(this, R.color.status_text));

            // The content is cleared, then each line is appended with a blank line after it. For
            // example, {"A","B"} gives "A\n\nB\n\n", and an empty array leaves the text empty.
            contentText.setText("");
            for (String line : step1Lines) {
                contentText.setText(contentText.getText().toString() + line + "\n\n");
            }
        } else if (view == tab2Button) {
            // Same styling as the first branch, with the second tab as the selected one.
            tab2Button.a(ContextCompat.getColor(this, R.color.primary_text_color));
            tab2Button.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            tab1Button.a(ContextCompat.getColor(this, R.color.white));
            tab1Button.setBackgroundColor(ContextCompat.getColor(this, R.color.status_text));

            tab3Button.a(ContextCompat.getColor(this, R.color.white));
            tab3Button.setBackgroundColor(ContextCompat.getColor(this, R.color.status_text));

            tab4Button.a(ContextCompat.getColor(this, R.color.white));
            tab4Button.setBackgroundColor(ContextCompat.getColor(this, R.color.status_text));

            contentText.setText("");
            // The content is rebuilt from step2Lines in the same way as for the first tab.
            for (String line : step2Lines) {
                contentText.setText(contentText.getText().toString() + line + "\n\n");
            }
        } else if (view == tab3Button) {
            // The third tab becomes the selected one; the other three get the status_text
            // background.
            tab3Button.a(ContextCompat.getColor(this, R.color.primary_text_color));
            tab3Button.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            tab1Button.a(ContextCompat.getColor(this, R.color.white));
            tab1Button.setBackgroundColor(ContextCompat.getColor(this, R.color.status_text));

            tab2Button.a(ContextCompat.getColor(this, R.color.white));
            tab2Button.setBackgroundColor(ContextCompat.getColor(this, R.color.status_text));

            tab4Button.a(ContextCompat.getColor(this, R.color.white));
            tab4Button.setBackgroundColor(ContextCompat.getColor(this, R.color.status_text));

            contentText.setText("");
            // The content is rebuilt from step3Lines.
            for (String line : step3Lines) {
                contentText.setText(contentText.getText().toString() + line + "\n\n");
            }
        } else if (view == tab4Button) {
            // The fourth tab becomes the selected one; the other three get the status_text
            // background.
            tab4Button.a(ContextCompat.getColor(this, R.color.primary_text_color));
            tab4Button.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            tab1Button.a(ContextCompat.getColor(this, R.color.white));
            tab1Button.setBackgroundColor(ContextCompat.getColor(this, R.color.status_text));

            tab2Button.a(ContextCompat.getColor(this, R.color.white));
            tab2Button.setBackgroundColor(ContextCompat.getColor(this, R.color.status_text));

            tab3Button.a(ContextCompat.getColor(this, R.color.white));
            tab3Button.setBackgroundColor(ContextCompat.getColor(this, R.color.status_text));

            contentText.setText("");
            // The content is rebuilt from step4Lines.
            for (String line : step4Lines) {
                contentText.setText(contentText.getText().toString() + line + "\n\n");
            }
        }
    }

}
