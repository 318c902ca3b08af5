/*
 * Handles the result of the changeDate request sent by SubmitInvoiceClickListener. On success, it
 * parses the plan's start and the new end date and shows a non-cancelable success dialog wired to
 * GoHomeCallback. Any failure first stores an unread message, then branches. A mapped code of 501
 * resyncs plans through ErrorRetryCallback, a raw 403 shows a dialog whose button signs out, and
 * anything else shows a dialog that finishes the activity.
 */
package com.privatro.datamall.page.transaction;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.ErrorCodeMapper;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.datamall.data.Message;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback.PlanManager;
import com.privatro.dmsdk.callback.SimpleCodeCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Receives the changeDate result. It also serves as the dialog listener for the 403 case, where
 * onClick() signs the user out.
 */
class InvoiceUpdateCallback implements SimpleCodeCallback, OnSweetClickListener {
    /**
     * Invoice activity supplying plan, dates and dialogs; the helper callbacks reach it through
     * this field.
     */
    final TransactionChangeInvoiceActivity activity;

    InvoiceUpdateCallback(TransactionChangeInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int returnCode) {
        activity.dismissLoading();

        if (returnCode == 0) {
            SimpleDateFormat displayDateFormat = new SimpleDateFormat(activity.dateFormat);
            // Both stored dates are eight-digit year-month-day strings.
            SimpleDateFormat parsedDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Date startDate;
            Date endDate;
            try {
                startDate = parsedDateFormat.parse(activity.selectedPlan.startTime);
                endDate = parsedDateFormat.parse(activity.newDate);
            } catch (ParseException e) {
                // If either date fails to parse, no dialog appears and the user stays on the
                // screen with the loading view already hidden.
                return;
            }

            String readableStartDate = displayDateFormat.format(startDate);
            String readableEndDate = displayDateFormat.format(endDate);

            SweetAlertDialog dialog = new SweetAlertDialog(activity, 2)
                    .setTitleText(activity.getString(R.string.update_successful))
                    .setContentText(String.format(activity.getString(R.string.update_successful_content), readableStartDate, readableEndDate))
                    .setConfirmText(activity.getString(R.string.invoice_back_to_home))
                    .showCancelButton(false)
                    .setConfirmClickListener(new GoHomeCallback(activity, readableStartDate, readableEndDate));
            // Not cancelable, so the confirm button and its navigation are the only way out.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            String errorString = ErrorMessages.getInstance().getErrorMessage(activity, returnCode);
            Message message = new Message();
            message.type = 4;
            message.content = errorString;
            // Stored in seconds: milliseconds divided by 1000.
            message.timestamp = new Date().getTime() / 1000L;
            message.read = false;
            Message.insertMessage(activity, message);
            int errCode = ErrorCodeMapper.mapErrorCode(returnCode);

            // 501 is tested on the mapped code, while 403 below is tested on the raw returnCode.
            if (errCode == 501) {
                int returnCode2 = PlanManager.getInstance().syncPlans(new ErrorRetryCallback(this, errorString));
                if (returnCode2 != 0) {
                    activity.dismissLoading();
                    activity.handleError(returnCode2);
                }
            } else if (returnCode == 403) {
                activity.dismissLoading();
                activity.createDialog(errorString)
                        .setConfirmClickListener(this)
                        .show();
            } else {
                activity.dismissLoading();
                activity.createDialog(errorString)
                        .setConfirmClickListener(new FinishActivityCallback(this))
                        .show();
            }
        }
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // LoginRedirectCallback finishes this path once sign-out reports back.
        AppLogic.getInstance().signOut(new LoginRedirectCallback(this, dialog));
    }
}
