/*
 * Handles the result of a refund request for RefundActivity and also acts as the confirm handler
 * of its own success dialog. A status of 0 shows a refund-sent dialog whose confirm sets RESULT_OK
 * and finishes the activity. Any other status is mapped through ErrorCodeMapper to a message shown
 * in the activity's dialog.
 */
package com.privatro.datamall.page.transaction;

import android.app.Activity;
import android.content.Intent;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.ErrorCodeMapper;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.BalanceCodeCallback;

class RefundResultCallback implements BalanceCodeCallback, cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    final RefundActivity activity;

    RefundResultCallback(RefundActivity refundActivity) {
        this.activity = refundActivity;
    }

    @Override
    public final void onStatus(int status) {
        this.activity.dismissLoading();
        cn.pedant.SweetAlert.SweetAlertDialog alertDialog;
        if (status == 0) {
            alertDialog = new cn.pedant.SweetAlert.SweetAlertDialog(this.activity, 2).setTitleText(this.activity.getString(R.string.refund_sent)).setConfirmClickListener(this);
        } else {
            alertDialog = this.activity.createDialog(ErrorMessages.getInstance().getErrorMessage(this.activity, ErrorCodeMapper.mapErrorCode(status)));
        }
        alertDialog.show();
    }

    @Override
    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog alertDialog) {
        Intent intent = new Intent();
        // The empty Intent carries no data; the caller only receives RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK, intent);
        alertDialog.dismissWithAnimation();
        this.activity.finish();
    }
}
