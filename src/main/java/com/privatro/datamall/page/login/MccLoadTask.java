/*
 * Runs a content-provider query on a background thread to map the SIM's MCC to a country prefix.
 * Back on the UI thread, it stores the prefix in verifiedPhone and shows it in countryCodeInput.
 * An empty MCC or no matching row gives an empty string, which clears both.
 */
package com.privatro.datamall.page.login;

import android.database.Cursor;
import android.os.AsyncTask;

import com.privatro.datamall.common.NetworkUtil;
import com.privatro.datamall.data.CountryTable;

/**
 * Looks up the dialling prefix of the SIM's MCC off the UI thread. It fills the country code and
 * becomes the code that validateInput requires.
 */
final class MccLoadTask extends AsyncTask<Void, Void, String> {
    private CreateAccountPhoneFragment fragment;

    MccLoadTask(CreateAccountPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final String doInBackground(Void... params) {
        String prefix = "";
        String simMcc = NetworkUtil.getSimMcc(fragment.getActivity());
        // The query is skipped when no SIM MCC is available.
        if (!simMcc.equals("")) {
            Cursor cursor = fragment.getActivity().getContentResolver().query(CountryTable.CONTENT_URI, null,
                    String.format("%s=?", "countryMCC"), new String[]{simMcc}, null);
            // Only the first row is used if several rows share the MCC.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                prefix = cursor.getString(cursor.getColumnIndex("countryprefix"));
            }
            // The cursor is closed whether or not a row matched.
            cursor.close();
        }
        return prefix;
    }

    @Override
    protected final void onPostExecute(String prefix) {
        // The null guard keeps verifiedPhone a non-null string for later comparisons.
        fragment.verifiedPhone = prefix == null ? "" : prefix;
        fragment.countryCodeInput.setText(fragment.verifiedPhone);
    }
}
