package com.privatro.datamall.page.userprofile;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.ErrorCodeMapper;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.datamall.data.Message;
import com.privatro.dmsdk.callback.ErrorCodeReceiver;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Date;

/**
 * Receives the result of the password change. Every outcome, success or failure, is shown in a
 * dialog and saved as a Message of type 7.
 */
final class ChangePasswordCallback implements ErrorCodeReceiver{

    private ChangePasswordActivity activity ;
    ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int ec) {
        // The loading indicator is dismissed before any dialog is built.
        activity.dismissLoading();

        // The comparisons below use the mapped code: 0 means success, and 402001 and 403001 each
        // get their own message.
        int code = ErrorCodeMapper.mapErrorCode(ec);
        SweetAlertDialog sDialog;
        String msg;
        Message cmessage = new Message();
        // Milliseconds divided by 1000 give whole seconds, so 5999 ms becomes 5.
        cmessage.timestamp = new Date().getTime()/1000;
        cmessage.type = 7;
        if (code == 0) {
            msg = activity.getResources().getString(R.string.title_change_password_success);
            // appParam records the outcome as the text "true" or "false".
            cmessage.appParam = "true";
            sDialog = new SweetAlertDialog(activity, 2).setTitleText(msg).setConfirmClickListener(new ChangePasswordDismissListener(activity));
        } else {
            cmessage.appParam = "false";
            if (code == 402001) {
                msg = activity.getResources().getString(R.string.retcode_402);
                sDialog = new SweetAlertDialog(activity, 1).setTitleText(activity.getStringRes(R.string.title_inputerror)).setContentText(msg);
            }else if(code == 403001){
                msg = activity.getResources().getString(R.string.retcode_403_changepw);
                sDialog = new SweetAlertDialog(activity, 1).setTitleText(activity.getStringRes(R.string.title_inputerror)).setContentText(msg);
            }else{
                // the message lookup takes the unmapped code
                msg = ErrorMessages.getInstance().getErrorMessage(activity, ec);
                sDialog = activity.createDialog(msg);
            }
        }
        sDialog.show();

        // The saved message holds the same text that the dialog shows.
        cmessage.content = msg;
        Message.insertMessage(activity, cmessage);
    }

}
