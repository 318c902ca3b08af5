/*
 * Click handler that opens ChangePasswordActivity over the fragment's host activity. It starts the
 * activity through the fragment with no request code, so no result comes back here.
 */
package com.privatro.datamall.page.userprofile;

import android.content.Intent;
import android.view.View;

final class ChangePasswordClickListener implements View.OnClickListener {
  private UserProfileFragment fragment;

  ChangePasswordClickListener(UserProfileFragment userProfileFragment) {
    this.fragment = userProfileFragment;
  }

  @Override
  public final void onClick(View paramView) {
    Intent intent = new Intent(this.fragment.getActivity(), ChangePasswordActivity.class);
    this.fragment.startActivity(intent);
  }
}
