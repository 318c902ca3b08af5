/*
 * Collects a country code and a mobile number, submits them through the SDK and handles the reply.
 * onViewCreated reads the mode from the "type" argument and sets the texts for that mode. It then
 * starts CountryPrefixLoader to prefill the inputs and wires SubmitMobileClickListener. That
 * listener checks the inputs, stamps lastUpdateTime and calls changePhoneNumber, whose reply comes
 * back through MobileUpdateCallback into onChangePhoneNumberResult. A mapped code of 0 moves on to
 * SmsVerificationFragment; any other code shows a dialog and stores the same text as a Message.
 */
package com.privatro.datamall.page.userprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.ErrorCodeMapper;
import com.privatro.datamall.base.BaseFragment;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.datamall.data.Message;
import com.privatro.datamall.page.login.SmsVerificationFragment;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Date;

public final class ChangeMobileFragment extends BaseFragment {

    private TextView descriptionText;
    private TextView mobileText;
    EditText countryCodeInput;
    EditText mobileNumberInput;
    public String countryPrefix = "";
    private Button submitButton;

    /**
     * Set by SubmitMobileClickListener just before changePhoneNumber and later passed to
     * SmsVerificationFragment.newInstance, so both steps use the same timestamp.
     */
    public String lastUpdateTime = "";
    public int verifyType = 0;

    public static ChangeMobileFragment newInstance(int paramType) {
        ChangeMobileFragment changeMobileFragment = new ChangeMobileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", paramType);
        changeMobileFragment.setArguments(bundle);
        return changeMobileFragment;
    }

    /**
     * Handles the result of a phone number change request; failures are shown and recorded as a message.
     *
     * @param code The result code received from SDK.
     */
    void onChangePhoneNumberResult(int code) {
        dismissLoading();
        int mappedCode = ErrorCodeMapper.mapErrorCode(code);
        if (mappedCode == 0) {
            // The existing arguments bundle receives the two extra keys, so anything it already
            // held is passed on as well.
            Bundle arguments = getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }

            // Unlike the submitted number, which joins the two inputs directly, this value puts a
            // dash between them: country code 852 and number 91234567 give 852-91234567.
            arguments.putString("targetPhoneNumber", this.countryCodeInput.getText().toString() + "-" + this.mobileNumberInput.getText().toString());
            // The next fragment also gets the current mode; the following call casts the host
            // activity to ChangeVerifyPhoneNumberActivity, so hosting this fragment in any other
            // activity fails there.
            arguments.putInt("type", this.verifyType);
            ((ChangeVerifyPhoneNumberActivity) getActivity()).showFragment(R.id.container, SmsVerificationFragment.newInstance(this.lastUpdateTime, arguments));
            return;
        }

        Message message = new Message();
        message.timestamp = (new Date()).getTime() / 1000L;
        message.type = 6;
        message.appParam = "false";
        // Type 6 is the default; mode 1 records the message as type 10 instead.
        if (this.verifyType == 1) {
            message.type = 10;
        }

        String content;
        // Each branch shows a dialog and sets content, which becomes the stored message text at
        // the end; the first three append the raw, unmapped code in brackets.
        if (mappedCode == 402001) {
            content = getString(R.string.retcode_402) + " (" + String.valueOf(code) + ")";
            (new SweetAlertDialog(getActivity(), 1)).setTitleText(getString(R.string.title_inputerror)).setContentText(content).show();
        } else if (mappedCode == 403001) {
            content = getString(R.string.retcode_403_changemsisdn) + " (" + String.valueOf(code) + ")";
            (new SweetAlertDialog(getActivity(), 1)).setTitleText(getString(R.string.title_inputerror)).setContentText(content).show();
        } else if (mappedCode == 103 && this.verifyType == 1) {
            // Code 103 counts as a SIM verification success only in mode 1; in mode 0 it falls
            // through to the generic error text. The confirm button closes the host activity
            // through FinishActivityDismissListener, yet the result is still recorded as a
            // Message.
            content = getString(R.string.verify_sim_success) + " (" + String.valueOf(code) + ")";
            (new SweetAlertDialog(getActivity(), 2)).setTitleText(getString(R.string.verify_sim_success)).setContentText("(" + String.valueOf(code) + ")").setConfirmClickListener(new FinishActivityDismissListener(this)).show();
        } else {
            // The text is looked up from the raw code, not the mapped one.
            content = ErrorMessages.getInstance().getErrorMessage(getActivity(), code);
            createDialog(content).show();
        }

        message.content = content;
        Message.insertMessage(getActivity(), message);
    }

    public final void showErrorDialog(String message) {
        (new SweetAlertDialog(getActivity(), 1)).setTitleText(getString(R.string.title_somethingwrong)).setContentText(message).show();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_change_mobile_number, (ViewGroup)null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null) {
            this.verifyType = getArguments().getInt("type");
        }

        // Views are found through the activity's whole hierarchy, so these ids must be unique
        // among everything the host activity shows.
        this.descriptionText = (TextView)this.getActivity().findViewById(R.id.tv_profilechangemobile_description);
        this.mobileText = (TextView)this.getActivity().findViewById(R.id.tv_profilechangemobile_mobile);
        this.countryCodeInput = (EditText)this.getActivity().findViewById(R.id.et_cc);
        this.mobileNumberInput = (EditText)this.getActivity().findViewById(R.id.et_user_profilechangemobile_mobile);
        this.submitButton = (Button)this.getActivity().findViewById(R.id.bt_profilechangemobile);
        TextView labelView = this.descriptionText;
        String label;
        if(this.verifyType == 0) {
            label = this.getString(R.string.change_mobile_fragment_description1);
        } else {
            label = this.getString(R.string.verify_sim_fragment_description);
        }

        labelView.setText(label);
        // A Button is a TextView, so the same variable also sets the button's label.
        labelView = this.submitButton;
        if(this.verifyType == 0) {
            label = this.getString(R.string.title_change);
        } else {
            label = this.getString(R.string.title_verify);
        }

        labelView.setText(label);

        (new CountryPrefixLoader(this)).execute(new Void[0]);
        // The prefix loader runs asynchronously, so a tap before it finishes sees whatever the
        // inputs hold at that moment.
        this.submitButton.setOnClickListener(new SubmitMobileClickListener(this));
    }
}
