/*
 * Holds a holder object and a host activity, builds SweetAlert dialogs on that host and replaces
 * fragments in the host's fragment manager. Subclasses call bind when their owner starts or
 * attaches and unbind when it stops or detaches. Between unbind and the next bind, the dialog
 * builders have no host.
 */
package com.privatro.datamall.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CMApplication;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

public class Presenter<HolderActivity extends FragmentActivity & FragmentHost> implements FragmentHost, OnSweetClickListener {

    private Object holder;
    private HolderActivity host;

    public final SweetAlertDialog createSuccessDialog(String message) {
        SweetAlertDialog gVar = new SweetAlertDialog(host, 5);
        // Colors the progress bar; with setCancelable(false) neither the back key nor an outside
        // touch closes it, so it stays until dismissed in code.
        gVar.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        gVar.setTitleText(message);
        gVar.setCancelable(false);
        return gVar;
    }

    @Override
    public final void showFragment(int i, Fragment var) {
        showFragment(i, var, host);
    }

    public final void showFragment(int i, Fragment var, Context context) {
        // The given context becomes the host for later calls too; the cast erases to
        // FragmentActivity, so any other context throws ClassCastException here.
        host = (HolderActivity) context;
        FragmentTransaction beginTransaction = host.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment sits in container i, and the tag "fragment" is what
        // MainHandler looks up to find the current screen.
        beginTransaction.replace(i, var, "fragment");
        // commitAllowingStateLoss does not throw after the host saved its state, but such a commit
        // may be lost if the activity is restored.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(SweetAlertDialog gVar) {
        gVar.dismissWithAnimation();
    }

    protected final void bind(Object obj, HolderActivity hostActivity) {
        holder = obj;
        host = hostActivity;
        new StringBuilder("holder: ").append(holder);
        new StringBuilder("shouldBind: ").append(holder);
    }

    public final SweetAlertDialog createErrorDialog(String message) {
        SweetAlertDialog gVar = new SweetAlertDialog(host, 3);
        String title = CMApplication.getAppContext().getResources().getString(R.string.general_error_title);
        String okString = CMApplication.getAppContext().getResources().getString(R.string.general_ok);
        gVar.setTitleText(title);
        gVar.setContentText(message);
        gVar.setCancelable(false);
        gVar.setConfirmText(okString);
        // This presenter is registered as the dialog callback, so every error dialog calls back to
        // onClick(SweetAlertDialog).
        gVar.setConfirmClickListener(this);
        return gVar;
    }

    protected final void unbind() {
        new StringBuilder("shouldUnbind: ").append(holder);
        holder = null;
        host = null;
        new StringBuilder("shouldUnbind: ").append(holder);
    }
}
