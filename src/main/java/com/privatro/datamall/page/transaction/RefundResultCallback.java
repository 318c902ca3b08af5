package com.privatro.datamall.page.transaction;

import android.content.Intent;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.ErrorCodeMapper;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.dmsdk.callback.BalanceCodeCallback;

/**
 * Handles the refund request result. As the success dialog's confirm listener, it also closes the
 * screen.
 */
class RefundResultCallback implements BalanceCodeCallback, com.ontbee.legacyforks.cn.pedant.SweetAlert.k {
    final RefundActivity activity;

    RefundResultCallback(RefundActivity refundActivity) {
        this.activity = refundActivity;
    }

    @Override
    public final void onStatus(int status) {
        // The progress dialog is dismissed for every status. Status 0 shows the success dialog;
        // any other status is mapped to an error message, and the screen stays open.
        this.activity.dismissProgressDialog();
        com.ontbee.legacyforks.cn.pedant.SweetAlert.g alertDialog;
        if (status == 0) {
            alertDialog = new com.ontbee.legacyforks.cn.pedant.SweetAlert.g(this.activity, 2).a(this.activity.getString(R.string.refund_sent)).b(this);
        } else {
            alertDialog = this.activity.createDialog(ErrorMessages.getInstance().getErrorMessage(this.activity, ErrorCodeMapper.mapErrorCode(status)));
        }
        alertDialog.show();
    }

    @Override
    public void a(com.ontbee.legacyforks.cn.pedant.SweetAlert.g alertDialog) {
        Intent intent = new Intent();
        // -1 is RESULT_OK and reaches the caller before the activity finishes.
        this.activity.setResult(-1, intent);
        alertDialog.a();
        this.activity.finish();
    }
}
