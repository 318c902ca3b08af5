/*
 * Click handler that opens TransactionActivity from the profile fragment's host activity.
 */
package com.privatro.datamall.page.userprofile;

import android.content.Intent;
import android.view.View;

import com.privatro.datamall.page.transaction.TransactionActivity;

final class TransactionClickListener implements View.OnClickListener {
  private UserProfileFragment fragment;

  TransactionClickListener(UserProfileFragment userProfileFragment) {
    this.fragment = userProfileFragment;
  }

  @Override
  public final void onClick(View paramView) {
    // Any exception from building or starting the intent is swallowed, so the tap does nothing.
    // One example is a fragment that is no longer attached to an activity.
    try {
      Intent intent = new Intent();
      intent.setClass(fragment.getActivity(), TransactionActivity.class);
      this.fragment.startActivity(intent);
    } catch (Exception localException) {
    }
  }
}
