package com.privatro.datamall.base;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

/**
 * Callback that finishes the activity passed in when the dialog calls onClick.
 */
final class ActivityFinishListener implements OnSweetClickListener {

    private BaseActivity activity;

    ActivityFinishListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void onClick(SweetAlertDialog gVar) {
        activity.finish();
    }

}
