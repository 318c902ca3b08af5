/*
 * Confirm handler for the change-phone warning dialog that PhoneChangeClickListener builds.
 * Pressing confirm only closes that dialog with its animation and starts nothing else.
 */
package com.privatro.datamall.page.userprofile;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

final class CancelDialogListener implements OnSweetClickListener {
  private PhoneChangeClickListener parentListener;
  CancelDialogListener(PhoneChangeClickListener parent) {
    this.parentListener=parent;
  }

  @Override
  public final void onClick(SweetAlertDialog paramSweetAlertDialog) {
    paramSweetAlertDialog.dismissWithAnimation();
  }
}
