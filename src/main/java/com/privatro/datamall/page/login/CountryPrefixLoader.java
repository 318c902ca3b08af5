/*
 * Looks up, off the main thread, the country prefix whose countryMCC matches the profile's mcc and
 * hands it to ForgetPasswordSmsFragment. onPostExecute runs on the main thread, stores the result
 * in the fragment and fills the country code field with it.
 */
package com.privatro.datamall.page.login;

import android.database.Cursor;
import android.os.AsyncTask;

import com.privatro.datamall.data.CountryTable;
import com.privatro.dmsdk.callback.AuthController;
import com.privatro.dmsdk.callback.LoginRequest;

final class CountryPrefixLoader extends AsyncTask {
    private ForgetPasswordSmsFragment fragment;

    CountryPrefixLoader(ForgetPasswordSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String prefix = null;
        LoginRequest profile = AuthController.getInstance().getProfileData();
        String countryMccSelection = String.format("%s=?", "countryMCC");
        String[] selectionArgs = new String[]{ String.valueOf(profile.mcc) };
        Cursor cursor = fragment.getActivity().getContentResolver().query(CountryTable.CONTENT_URI,
                null, countryMccSelection, selectionArgs, null);

        // Only the first matching row is read; with no match the result stays null, and the
        // fragment stores that null as its countryPrefix.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            prefix = cursor.getString(cursor.getColumnIndex("countryprefix"));
        }
        cursor.close();
        return prefix;
    }

    @Override
    protected final void onPostExecute(Object prefixObj) {
        String prefix = (String) prefixObj;
        super.onPostExecute(prefix);
        // The stored prefix is what validateInputs later compares the typed country code against.
        fragment.countryPrefix = prefix;
        fragment.countryCodeInput.setText(prefix);
    }
}
