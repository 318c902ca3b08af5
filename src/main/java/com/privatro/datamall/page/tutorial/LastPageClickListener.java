package com.privatro.datamall.page.tutorial;

import android.view.View;

/**
 * Finishes the tutorial section activity when the image on the last page is tapped.
 */
final class LastPageClickListener implements View.OnClickListener {

	private TutorialPagerAdapter adapter;

	LastPageClickListener(TutorialPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.activity.finish();

	}
}
