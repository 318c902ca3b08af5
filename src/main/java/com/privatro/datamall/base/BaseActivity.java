/*
 * Base activity that opens the TRAVELERFREE preferences and a layout inflater in onCreate, and
 * binds an ActivityPresenter to itself from onStart to onStop. Dialog helpers and fragment swaps
 * go through that presenter, so they need a started activity. handleError maps a code to a cached
 * loading dialog or to an error dialog.
 */
package com.privatro.datamall.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.privatro.ctm.sdkdatamall.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class BaseActivity extends AppCompatActivity implements FragmentHost {
    public LayoutInflater inflater;
    public SharedPreferences prefs;
    private ActivityPresenter presenter = new ActivityPresenter();
    /**
     * Created lazily by handleError(0) and reset to null by dismissLoading, so repeated 0 calls
     * reuse one instance instead of stacking dialogs.
     */
    private SweetAlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        prefs = getSharedPreferences("TRAVELERFREE", MODE_PRIVATE);
        inflater = LayoutInflater.from(this);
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

    public final SweetAlertDialog createDialog(String str) {
        return this.presenter.createErrorDialog(str);
    }

    @Override
    public final void showFragment(int i, Fragment var) {
        // Passes itself as context, so the presenter's host is set to this activity again even
        // after onStop cleared it.
        this.presenter.showFragment(i, var, this);
    }

    // 0 shows the loading dialog, -1002 means no connection, -1004 a general error
    public final void handleError(int errorCode) {
        String errorMessage;
        SweetAlertDialog errorDialog;
        if (errorCode == 0) {
            if (this.loadingDialog == null) {
                this.loadingDialog = this.presenter.createSuccessDialog(getString(R.string.title_loading));
            }
            errorDialog = this.loadingDialog;
        } else if (errorCode == -1002) {
            errorMessage = getStringRes(R.string.title_check_network_connection);
            errorDialog = createDialog(errorMessage).setTitleText(getStringRes(R.string.general_noconnect_title));
        } else if (errorCode == -1004) {
            errorMessage = getStringRes(R.string.general_error_title);
            errorDialog = createDialog(errorMessage);
        } else {
            // Any other code, such as -1014, shows the not-updated dialog, whose confirm button
            // finishes this activity; the loading dialog is left as it is.
            showNotUpdatedDialog();
            return;
        }
        // An error dialog first dismisses the loading dialog; for code 0 errorDialog is the
        // loading dialog itself and must stay open.
        if (errorDialog != this.loadingDialog) dismissLoading();
        errorDialog.show();
    }

    public final String getStringRes(int i) {
        return getResources().getString(i);
    }

    public final void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismissWithAnimation();
            this.loadingDialog = null;
        }
    }

    public final void showNotUpdatedDialog() {
        createDialog(getStringRes(R.string.general_info_not_update))
                .setConfirmClickListener(new ActivityFinishListener(this)).show();
    }
}
