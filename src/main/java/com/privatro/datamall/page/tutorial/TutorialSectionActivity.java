package com.privatro.datamall.page.tutorial;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.base.BaseActivity;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Shows one tutorial section as a swipeable pager. The "position" extra, 1 to 6, picks that
 * section's images, titles and descriptions.
 */
public class TutorialSectionActivity extends BaseActivity {

	private ImageView closeButton;

	private ViewPager viewPager;

	private CirclePageIndicator pageIndicator;

	private int position;

	private static String TAG = "WK TutorialSectionActivity";

	private String[] section1Titles;
	private String[] section1Descriptions;
	private String[] section2Titles;
	private String[] section2Descriptions;
	private String[] section3Titles;
	private String[] section3Descriptions;
	private String[] section4Titles;
	private String[] section4Descriptions;
	private String[] section6Titles;
	private String[] section6Descriptions;
	private String[] section5Titles;
	private String[] section5Descriptions;
	
	/**
	 * The adapter takes its page count from the description array and reads images at the same
	 * index. Each image array must therefore be at least as long as its section's descriptions.
	 * Every section ends on tut_end.
	 */
	private int[] section1Images = { R.drawable.tut_op_1, R.drawable.tut_op_2, R.drawable.tut_op_3, R.drawable.tut_op_4,
			R.drawable.tut_op_5, R.drawable.tut_op_4, R.drawable.tut_op_5, R.drawable.tut_end };
	private int[] section2Images = { R.drawable.tut_apn_1, R.drawable.tut_apn_2, R.drawable.tut_apn_3,
			R.drawable.tut_apn_4, R.drawable.tut_apn_5, R.drawable.tut_apn_6, R.drawable.tut_apn_7, R.drawable.tut_apn_8,
			R.drawable.tut_apn_9, R.drawable.tut_end };
	private int[] section3Images = { R.drawable.tut_data_1, R.drawable.tut_data_2, R.drawable.tut_data_3,
			R.drawable.tut_data_4, R.drawable.tut_end };
	private int[] section4Images = { R.drawable.tut_roam_1, R.drawable.tut_roam_2, R.drawable.tut_roam_3,
			R.drawable.tut_roam_4, R.drawable.tut_end };
	/**
	 * Sections 6 and 5 reuse the opening images of sections 2 and 4, then show a reset image
	 * before tut_end.
	 */
	private int[] section6Images = { R.drawable.tut_apn_1, R.drawable.tut_apn_2, R.drawable.tut_apn_3,
			R.drawable.tut_apn_4, R.drawable.tut_apn_reset, R.drawable.tut_end };
	private int[] section5Images = { R.drawable.tut_roam_1, R.drawable.tut_roam_2, R.drawable.tut_roam_3,
			R.drawable.tut_roam_reset, R.drawable.tut_end };
	
	/**
	 * The default of 3 selects the 3G text arrays for section 1. Any other value selects the 4G
	 * arrays.
	 */
	private int signal = 3;

	int[] imageResIds;
	String[] titles;
	String[] descriptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial_section);
		closeButton = (ImageView) findViewById(R.id.iv_tutorialselection_close);
		viewPager = (ViewPager) findViewById(R.id.vp_tutorialsection);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.cpi_tutorialsection);

		if (getIntent() != null) {
			// A missing "position" extra gives -1, which matches no case below.
			position = getIntent().getIntExtra("position", -1);
			signal = getIntent().getIntExtra("signal", 3);
		}

        // section 1 texts depend on the signal type
		section1Titles = getResources().getStringArray(signal == 3 ? R.array.tutorial_title_1_3G : R.array.tutorial_title_1_4G);
		section1Descriptions = getResources().getStringArray(signal == 3 ? R.array.tutorial_description_1_3G : R.array.tutorial_description_1_4G);
		
		section2Titles = getResources().getStringArray(R.array.tutorial_title_2);
		section2Descriptions = getResources().getStringArray(R.array.tutorial_description_2);
		section3Titles = getResources().getStringArray(R.array.tutorial_title_3);
		section3Descriptions = getResources().getStringArray(R.array.tutorial_description_3);
		section4Titles = getResources().getStringArray(R.array.tutorial_title_4);
		section4Descriptions = getResources().getStringArray(R.array.tutorial_description_4);
		section5Titles = getResources().getStringArray(R.array.tutorial_title_5);
		section5Descriptions = getResources().getStringArray(R.array.tutorial_description_5);
		section6Titles = getResources().getStringArray(R.array.tutorial_title_6);
		section6Descriptions = getResources().getStringArray(R.array.tutorial_description_6);

		String[] tutorial_description = null;
		getSupportActionBar().hide();

		closeButton.setOnClickListener(new TutorialFinishListener(this));
		new StringBuilder("mPosition ").append(position);

		// Any position outside 1 to 6 leaves imageResIds, titles and descriptions null.
		switch (position) {
		case 1:
			imageResIds = section1Images;		
			titles = section1Titles;
			tutorial_description = section1Descriptions;
			
			
			break;
		case 2:
			imageResIds = section2Images;
			titles = section2Titles;
			tutorial_description = section2Descriptions;
			break;
		case 3:
			imageResIds = section3Images;
			titles = section3Titles;
			tutorial_description = section3Descriptions;
			break;
		case 4:
			imageResIds = section4Images;
			titles = section4Titles;
			tutorial_description = section4Descriptions;
			break;
		case 5:
			imageResIds = section5Images;
			titles = section5Titles;
			tutorial_description = section5Descriptions;
			break;
		case 6:
			imageResIds = section6Images;
			titles = section6Titles;
			tutorial_description = section6Descriptions;
			break;
		}
		descriptions = tutorial_description;

		// Without both arrays no adapter is set and the pager stays empty. Titles is assigned in
		// the same cases, so it is set whenever these are.
		if (descriptions != null && imageResIds != null) {
			
			new StringBuilder("mTutorial_description ").append(descriptions).append(" mTutorial_tutorial ").append(imageResIds);

			pageIndicator.setFillColor(getResources().getColor(R.color.blue));
			viewPager.setAdapter(new TutorialPagerAdapter(this));
			viewPager.setCurrentItem(0);
			pageIndicator.setViewPager(viewPager);
		}
	}
}
