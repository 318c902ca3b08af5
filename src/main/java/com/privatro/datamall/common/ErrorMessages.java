/*
 * Turns a return code into a localized, user-facing message and shows it in a modal SweetAlert
 * dialog. getErrorMessage first passes the raw code through ErrorCodeMapper.mapErrorCode, picks a
 * string resource from the mapped value and, in most branches, appends the raw code in
 * parentheses. showErrorDialog uses that text and hands its OK button to ErrorDialogListener,
 * which dismisses the dialog and then calls the optional ConfirmListener.
 */
package com.privatro.datamall.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.ErrorCodeMapper;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * This class lists common error messages.
 *
 */
public enum ErrorMessages {
    INSTANCE;

    public static ErrorMessages getInstance() {
        return INSTANCE;
    }

    /**
     * The switch keys on the mapped code, but the suffix shows the caller's raw code. For example,
     * if retCode is 1103 and mapErrorCode returns 103, the text is the retcode_103 string followed
     * by " (1103)".
     */
    public static String getErrorMessage(Context ctx, int retCode) {

        int errorCode = ErrorCodeMapper.mapErrorCode(retCode);

        String suffix = " (" + retCode + ")";

        switch (errorCode) {
            case 103:
                return ctx.getString(R.string.retcode_103) + suffix;
            case 102:
                return ctx.getString(R.string.retcode_102) + suffix;
            case 101:
                return ctx.getString(R.string.retcode_101) + suffix;
            case 130:
                return ctx.getString(R.string.retcode_130) + suffix;
            case 131:
                // Formats the stored policy value from the TRAVELERFREE preferences into the
                // message; if the key was never written, getInt yields -1 and "-1" is shown.
                SharedPreferences pref = ctx.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
                int dateChangePolicy = pref.getInt("PREF_DATECHANGE_POLICY", -1);
                return String.format(ctx.getString(R.string.no_change_date_policy), String.valueOf(dateChangePolicy)) + suffix;
            case 132:
                // Same pattern as the date-change case, with PREF_REFUND_POLICY and the refund
                // message, defaulting to -1.
                SharedPreferences prefRefund = ctx.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE);
                int refundPolicy = prefRefund.getInt("PREF_REFUND_POLICY", -1);
                return String.format(ctx.getString(R.string.no_refund_policy), String.valueOf(refundPolicy)) + suffix;
            case 133:
                return ctx.getString(R.string.retcode_133) + suffix;
            case -1:
                return ctx.getString(R.string.retcode_1) + suffix;
            case -2:
                return ctx.getString(R.string.retcode_2) + suffix;
            case -3:
                return ctx.getString(R.string.retcode_3) + suffix;
            case -4:
                return ctx.getString(R.string.retcode_4) + suffix;

            case 301:
                return ctx.getString(R.string.retcode_301) + suffix;
            case 410:
                return ctx.getString(R.string.retcode_410) + suffix;
            case 501:
                return ctx.getString(R.string.retcode_501) + suffix;
            // 403001 and 403 share one message.
            case 403001:
            case 403:
                return ctx.getString(R.string.retcode_403) + suffix;
            case 402001:
                return ctx.getString(R.string.retcode_402) + suffix;
            case 404:
                return ctx.getString(R.string.retcode_404) + suffix;
            case 409:
                return ctx.getString(R.string.retcode_409) + suffix;

            case -7:
                return ctx.getString(R.string.retcode_7) + suffix;
            case -8:
                return ctx.getString(R.string.retcode_8) + suffix;
            case -9:
                return ctx.getString(R.string.retcode_9) + suffix;
            case -10:
                return ctx.getString(R.string.retcode_10) + suffix;
            case -11:
                return ctx.getString(R.string.retcode_11) + suffix;
            case -12:
                return ctx.getString(R.string.retcode_12) + suffix;
            case -13:
                return ctx.getString(R.string.retcode_13) + suffix;
            case -14:
                return ctx.getString(R.string.retcode_14) + suffix;
            case -15:
                return ctx.getString(R.string.retcode_15) + suffix;
            case -17:
                return ctx.getString(R.string.retcode_17) + suffix;
            // Uses a literal " (-999)" instead of suffix, so the number shown is -999 even when a
            // different raw code mapped here.
            case -999:
                return ctx.getString(R.string.retcode_999) + " (-999)";
            // Mapped codes not listed above fall back to retcode_general, with the raw code passed
            // to String.format. No suffix is appended, so the format string itself decides where
            // the code appears.
            default:
                return String.format(ctx.getString(R.string.retcode_general), retCode);
        }
    }

    /**
     * Shows an error dialog whose OK button runs ErrorDialogListener. That listener dismisses
     * the dialog and then notifies the given listener, if there is one.
     */
    public final void showErrorDialog(final Activity context, final int retCode, ConfirmListener listener) {

        new StringBuilder("promptNetworkResponse context:").append(context).append(" , retCode:").append(retCode)
                .append(" , listener:").append(listener);
        SweetAlertDialog pDialog = new SweetAlertDialog(context, 1);
        // Back presses and outside touches cannot close the dialog, so it closes only through the
        // OK button's ErrorDialogListener.
        pDialog.setCancelable(false);
        pDialog.setTitleText(context.getString(R.string.title_general_error))
                .setContentText(getErrorMessage(context, retCode))
                .setConfirmText(String.format(context.getString(R.string.general_ok))).setConfirmClickListener(new ErrorDialogListener(this, listener, pDialog, retCode));
        pDialog.show();

    }
}
