package com.privatro.datamall.page.tutorial;

import android.view.View;

/**
 * Closes the tutorial section screen when the close image is tapped.
 */
final class TutorialFinishListener implements View.OnClickListener {
	
	private TutorialSectionActivity activity;
	
	TutorialFinishListener(TutorialSectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
