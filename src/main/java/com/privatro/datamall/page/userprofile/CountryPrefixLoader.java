/*
 * Fills ChangeMobileFragment's two inputs from the SIM's country. doInBackground turns the SIM MCC
 * into a dialling prefix through the CountryTable content provider. onPostExecute, on the UI
 * thread, stores the prefix in countryPrefix, writes it to the country-code input and, outside
 * mode 0, derives the local number.
 */
package com.privatro.datamall.page.userprofile;

import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.EditText;

import com.privatro.datamall.common.NetworkUtil;
import com.privatro.datamall.data.CountryTable;
import com.privatro.dmsdk.callback.AuthController;

final class CountryPrefixLoader extends AsyncTask {
    private ChangeMobileFragment fragment;

    CountryPrefixLoader(ChangeMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String prefix = "";
        String simMcc = NetworkUtil.getSimMcc(this.fragment.getActivity());
        // No MCC means no query, and no matching row leaves the prefix "", so the result is "" in
        // both cases.
        if (!simMcc.equals("")) {
            Cursor cursor = this.fragment.getActivity().getContentResolver().query(CountryTable.CONTENT_URI, null, String.format("%s=?", "countryMCC"), new String[]{simMcc}, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                prefix = cursor.getString(cursor.getColumnIndex("countryprefix"));
            }

            cursor.close();
        }

        return prefix;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String prefix = (String) result;
        super.onPostExecute(prefix);
        this.fragment.countryPrefix = prefix == null ? "" : prefix;
        this.fragment.countryCodeInput.setText(this.fragment.countryPrefix);
        EditText mobileInput = this.fragment.mobileNumberInput;
        String localNumber = "";
        // The prefix is cut off only when verifyType is not 0 and homeMsisdn starts with it:
        // prefix 852 and homeMsisdn 85291234567 give 91234567; otherwise the number input is
        // cleared.
        if(this.fragment.verifyType != 0 && this.fragment.countryPrefix != "" && AuthController.getInstance().getProfileData().homeMsisdn.startsWith(this.fragment.countryPrefix)) {
            localNumber = AuthController.getInstance().getProfileData().homeMsisdn.substring(this.fragment.countryPrefix.length());
        }

        mobileInput.setText(localNumber);
    }
}
