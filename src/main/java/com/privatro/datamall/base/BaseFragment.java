/*
 * Base fragment whose FragmentPresenter is bound from onAttach to onDetach, with the fragment as
 * holder and its activity as host. Every dialog made through createDialog dismisses the loading
 * dialog first, and getContext returns the application instance rather than the activity.
 */
package com.privatro.datamall.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CMApplication;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class BaseFragment extends Fragment implements FragmentHost {

    private FragmentPresenter presenter = new FragmentPresenter();
    private SweetAlertDialog loadingDialog;

    public final SweetAlertDialog createDialog(String message) {
        dismissLoading();
        return presenter.createErrorDialog(message);
    }

    @Override
    public final void showFragment(int i, Fragment var) {
        presenter.showFragment(i, var);
    }

    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissWithAnimation();
            loadingDialog = null;
        }
    }

    // 0 shows the loading dialog, -1002 means no connection, -1014 that the info is not up to date
    public final void handleError(int errorCode) {
        SweetAlertDialog errorDialog;
        String errorMessage;
        if (errorCode == 0) {
            if (loadingDialog == null) {
                loadingDialog = presenter.createSuccessDialog(getString(R.string.title_loading));
            }
            errorDialog = loadingDialog;
        } else if (errorCode == -1002) {
            errorMessage = getStringRes(R.string.title_check_network_connection);
            // createDialog has already dismissed the loading dialog before the title is replaced.
            errorDialog = createDialog(errorMessage).setTitleText(getStringRes(R.string.general_noconnect_title));
        } else {
            // -1014 picks the not-updated text, while -1004 and every other code fall back to the
            // general error title; for example -5 shows general_error_title, and nothing here
            // finishes the activity.
            errorDialog = createDialog(getStringRes((errorCode == -1004) ? R.string.general_error_title :
                    (errorCode == -1014)? R.string.general_info_not_update:R.string.general_error_title));
        }
        errorDialog.show();
    }

    public final String getStringRes(int stringValue) {
        // Resolves through getActivity(), so the fragment must be attached.
        return getActivity().getResources().getString(stringValue);
    }

    @Override
    public Context getContext() {
        return CMApplication.getInstance();
    }

    @Override
    public void onAttach(Activity activity) {
        presenter.attach(this, getActivity());
        super.onAttach(activity);
        getActivity();
    }

    @Override
    public void onDetach() {
        // After this the presenter holds neither the fragment nor the activity.
        presenter.detach();
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
