/*
 * FragmentActivity base that shows a loading dialog or an error dialog by code and swaps fragments
 * through its ActivityPresenter. The presenter is bound to this activity only while it is started.
 */
package com.privatro.datamall.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;

import com.privatro.ctm.sdkdatamall.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Extends FragmentActivity and binds an ActivityPresenter to itself between onStart and onStop.
 */
public class BaseSupportFragment extends FragmentActivity implements FragmentHost {
    private SweetAlertDialog loadingDialog;
    private ActivityPresenter presenter = new ActivityPresenter();

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
    }

    @Override
    protected void onStart() {
        this.presenter.attach(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        this.presenter.detach();
        super.onStop();
    }

    @Override
    public final void showFragment(int i, Fragment var) {
        // Uses the presenter's stored host, which onStop sets to null, so call this between
        // onStart and onStop.
        this.presenter.showFragment(i, var);
    }

    public final void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismissWithAnimation();
            this.loadingDialog = null;
        }
    }

    // 0 shows the loading dialog, -1002 means no connection
    public final void handleError(int errorCode) {
        // Codes other than 0 and -1002 do nothing, so an open loading dialog stays up.
        if (errorCode == 0) {
            if (this.loadingDialog == null) {
                this.loadingDialog = this.presenter.createSuccessDialog(getString(R.string.title_loading));
            }
            // show runs on every 0 code, so the cached dialog is shown again rather than a new one
            // built.
            this.loadingDialog.show();
        } else if (errorCode == -1002) {
            // For -1002 the message is the general error title, not the network text that
            // BaseActivity uses.
            String stringRes = getStringRes(R.string.general_error_title);
            dismissLoading();
            this.presenter.createErrorDialog(stringRes).show();
        }
    }

    public final String getStringRes(int i) {
        return getResources().getString(i);
    }
}
