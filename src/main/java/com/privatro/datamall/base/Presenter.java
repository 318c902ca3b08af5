package com.privatro.datamall.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.aa;
import android.support.v4.app.s;
import android.support.v4.media.d_2;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.CMApplication;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.g;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.k;

/**
 * Holds the current host between bind and unbind. Dialogs are built on that host, so create them
 * only while bound.
 */
public class Presenter<HolderActivity extends aa & FragmentHost> implements FragmentHost, k {

    private Object holder;
    private HolderActivity host;

    public final g createSuccessDialog(String message) {
        g gVar = new g(host, 5);
        gVar.b().a(Color.parseColor("#A5DC86"));
        gVar.a(message);
        gVar.setCancelable(false);
        return gVar;
    }

    @Override
    public final void showFragment(int i, s var) {
        showFragment(i, var, host);
    }

    public final void showFragment(int i, s var, Context context) {
        // The context passed in replaces the bound host and must be a HolderActivity, otherwise
        // the cast throws.
        host = (HolderActivity) context;
        d_2 beginTransaction = host.getSupportFragmentManager().a();
        // The fragment is tagged "fragment", and MainHandler looks up the shown fragment by that
        // tag.
        beginTransaction.b(i, var, "fragment");
        beginTransaction.b();
    }

    @Override
    public void a(g gVar) {
        gVar.a();
    }

    protected final void bind(Object obj, HolderActivity hostActivity) {
        holder = obj;
        host = hostActivity;
        new StringBuilder("holder: ").append(holder);
        new StringBuilder("shouldBind: ").append(holder);
    }

    public final g createErrorDialog(String message) {
        g gVar = new g(host, 3);
        // The title and button text come from the application resources, so only the message
        // changes.
        String title = CMApplication.getAppContext().getResources().getString(R.string.general_error_title);
        String okString = CMApplication.getAppContext().getResources().getString(R.string.general_ok);
        gVar.a(title);
        gVar.b(message);
        gVar.setCancelable(false);
        gVar.d(okString);
        // This presenter is registered as the dialog callback, so every error dialog calls back to
        // a(g).
        gVar.b(this);
        return gVar;
    }

    protected final void unbind() {
        new StringBuilder("shouldUnbind: ").append(holder);
        holder = null;
        host = null;
        new StringBuilder("shouldUnbind: ").append(holder);
    }
}
