package com.privatro.datamall.page.home;

import android.content.Intent;
import android.view.View;

import com.privatro.datamall.IntroductionActivity;

/**
 * Opens the introduction pages over the home; they close back to it.
 */
final class IntroClickListener implements View.OnClickListener {

    private HomeFragment fragment;

    IntroClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), IntroductionActivity.class));
    }
}
