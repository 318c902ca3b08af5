/*
 * Click handler for the change-phone button. It either shows a warning whose confirm only closes
 * it, or opens ChangeVerifyPhoneNumberActivity for a result with a type extra. The choice depends
 * on the fragment's profileInfo.
 */
package com.privatro.datamall.page.userprofile;

import android.content.Intent;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class PhoneChangeClickListener implements View.OnClickListener {
  private UserProfileFragment fragment;

  PhoneChangeClickListener(UserProfileFragment userProfileFragment) {
    this.fragment = userProfileFragment;
  }

  @Override
  public final void onClick(View paramView) {

    // When profileInfo is present and hasPlan() is true, only a dialog is shown and the change screen
    // never opens.
    if(fragment.profileInfo!=null&&fragment.profileInfo.hasPlan()){
      // If profileInfo is null, the warning is skipped and the change screen opens.
      new SweetAlertDialog(fragment.getActivity(), 3)
          .setTitleText(fragment.getString(R.string.change_phone_cancel_title))
          .setContentText(fragment.getString(R.string.change_phone_cancel))
          .setConfirmClickListener(new CancelDialogListener(this))
          .show();

      return;
    }

    Intent intent = new Intent();
    intent.setClass(this.fragment.getActivity(), ChangeVerifyPhoneNumberActivity.class);
    intent.putExtra("type", 0);

    // The fragment's result handler receives request code 39874 together with the change screen's
    // result.
    this.fragment.startActivityForResult(intent, 39874);
  }
}
