package com.privatro.datamall.page.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;

/**
 * Looks up the image, title and description views of one tutorial page. The adapter fills them
 * right after construction.
 */
final class PageItemHolder {

	private TutorialSectionActivity activity;
	
	ImageView imageView;
	TextView titleText;
	TextView descriptionText;
	
	public PageItemHolder(TutorialSectionActivity activity, View itemView) {
		this.activity = activity;
		imageView = (ImageView)itemView.findViewById(R.id.iv_pageitem_tutorialsection_tutorial);
		titleText = (TextView)itemView.findViewById(R.id.tv_pageitem_tutorialsection_title);
		descriptionText = (TextView)itemView.findViewById(R.id.tv_pageitem_tutorialsection_description);
	}
	
}
