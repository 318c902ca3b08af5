/*
 * RecyclerView view holder that finds seven ResideMenuItem entries in the given view by id. It
 * keeps them in package-visible fields together with the owning MainActivity, and does no wiring
 * or binding itself.
 */
package com.privatro.datamall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.special.ResideMenu.ResideMenuItem;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
    private MainActivity activity;
    ResideMenuItem loginItem;

    ResideMenuItem homeItem;

    ResideMenuItem profileItem;

    ResideMenuItem transactionItem;

    ResideMenuItem topupItem;

    ResideMenuItem feedbackItem;

    ResideMenuItem settingItem;


    public MenuViewHolder(final MainActivity activity, final View view) {
        super(view);
        this.activity = activity;

        // Each cast assumes the layout declares that id as a ResideMenuItem. A missing id leaves
        // its field null, and a different view type throws ClassCastException.
        loginItem = (ResideMenuItem) view.findViewById(R.id.menu_login);
        homeItem = (ResideMenuItem) view.findViewById(R.id.menu_home);
        profileItem = (ResideMenuItem) view.findViewById(R.id.menu_profile);
        transactionItem = (ResideMenuItem) view.findViewById(R.id.menu_transaction);
        topupItem = (ResideMenuItem) view.findViewById(R.id.menu_topup);
        feedbackItem = (ResideMenuItem) view.findViewById(R.id.menu_feedback);
        settingItem = (ResideMenuItem) view.findViewById(R.id.menu_setting);
    }
}
