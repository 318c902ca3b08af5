package com.privatro.datamall.page.topup;

import com.privatro.dmsdk.callback.DateRangeRequest;
import com.privatro.dmsdk.callback.PlanManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

final class PaymentPlanConfirmCallback implements SweetAlertDialog.OnSweetClickListener {

  private int paymentCode;
  private OtherPaymentItemClickListener itemClickListener;

  PaymentPlanConfirmCallback(OtherPaymentItemClickListener itemClickListener, int paymentCode) {
    this.itemClickListener = itemClickListener;
    this.paymentCode = paymentCode;
  }

  /**
   * Pays with the channel code passed in by the click listener. The amount is the order's amount
   * (transaction rating), and the request is built from the transaction size.
   */
  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
    sweetAlertDialog.dismissWithAnimation();
    DateRangeRequest payment = new DateRangeRequest(itemClickListener.activity.transaction.size, "");
    payment.transactionId =  itemClickListener.activity.transaction.name;
    payment.reference =  itemClickListener.activity.transaction.description;
    payment.amount = itemClickListener.activity.transaction.rating;
    int res = PlanManager.getInstance().payByStoreCard(payment,
            paymentCode, itemClickListener.activity.purchaseCallback);
    // The immediate return code from the pay call goes to handleError.
    itemClickListener.activity.handleError(res);
  }
}
