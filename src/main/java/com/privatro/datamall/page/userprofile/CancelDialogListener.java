package com.privatro.datamall.page.userprofile;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * The confirm button only closes the dialog, and nothing else follows.
 */
final class CancelDialogListener implements k {
  private PhoneChangeClickListener parentListener;
  CancelDialogListener(PhoneChangeClickListener parent) {
    this.parentListener=parent;
  }

  @Override
  public final void a(g paramSweetAlertDialog) {
    paramSweetAlertDialog.a();
  }
}
