package com.privatro.datamall.base;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Callback that finishes the activity passed in when the dialog calls a.
 */
final class ActivityFinishListener implements k {

    private BaseActivity activity;

    ActivityFinishListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void a(g gVar) {
        activity.finish();
    }

}
