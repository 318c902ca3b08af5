/*
 * Opens TopupActivity with an AppConfig whose version is 1 under the "transactionObj" extra;
 * putExtra only accepts such an object as a Serializable or a Parcelable, so AppConfig must remain
 * one of those.
 */
package com.privatro.datamall.page.userprofile;

import android.content.Intent;
import android.view.View;

import com.privatro.datamall.common.AppConfig;
import com.privatro.datamall.page.topup.TopupActivity;

final class TopupClickListener implements View.OnClickListener {
    private UserProfileFragment fragment;

    TopupClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), TopupActivity.class);
        AppConfig transaction = new AppConfig();
        transaction.version = 1;
        intent.putExtra("transactionObj", transaction);
        this.fragment.startActivity(intent);
    }
}
