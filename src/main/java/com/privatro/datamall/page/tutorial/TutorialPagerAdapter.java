package com.privatro.datamall.page.tutorial;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privatro.ctm.sdkdatamall.R;

/**
 * Page count is the length of descriptions. Images and titles are read at the same position, so a
 * shorter array throws ArrayIndexOutOfBoundsException.
 */
final class TutorialPagerAdapter extends PagerAdapter {

	final TutorialSectionActivity activity;

	TutorialPagerAdapter(TutorialSectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// The activity sets this adapter only after checking descriptions for null.
		return activity.descriptions.length; 
	}

	@Override
	public final boolean isViewFromObject(View v, Object o) {
		return v == (View) o;
	}

	@Override
	public final Parcelable saveState() {
		// No pager state is kept across saves.
		return null;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// The view is inflated with a null parent and then added to the container by hand below.
		View view = ((LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.page_item_tutorial, null);

		PageItemHolder pageItem = new PageItemHolder(activity, view);
		
		// bind data
		(pageItem.imageView).setImageResource(activity.imageResIds[position]);
		(pageItem.titleText).setText("" + activity.titles[position]);
		(pageItem.descriptionText).setText("" + activity.descriptions[position]);
		
		// Only the last page's image closes the activity when tapped.
		if(position==getCount()-1){
			(pageItem.imageView).setOnClickListener(new LastPageClickListener(this));
		}

		container.addView(view);
		return view;
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position, Object o) {
		((ViewPager) container).removeView((View) o);
	}
}
