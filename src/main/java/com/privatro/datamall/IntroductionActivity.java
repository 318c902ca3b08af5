/*
 * Three-page introduction screen. A ViewPager shows the pageImages drawables, three tutorial image
 * views get page listeners, and a close image gets a skip listener. Every listener class receives
 * this activity. The package-visible fields dotViews, viewPager, title and pageImages let such
 * classes in the package read its state.
 */
package com.privatro.datamall;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.privatro.ctm.sdkdatamall.R;

public class IntroductionActivity extends com.privatro.datamall.base.BaseActivity {

    private ImageView tutorialImage1;
    private ImageView tutorialImage2;
    private ImageView tutorialImage3;
    ImageView dotViews[];
    ViewPager viewPager;

    String title;
    /**
     * pageImages and dotViews are both in page order from index 0 to 2, so position n in one
     * matches position n in the other.
     */
    int[] pageImages = {R.drawable.intro_page1, R.drawable.intro_page2, R.drawable.intro_page3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_introduction);
        this.tutorialImage1 = (ImageView)findViewById(R.id.iv_tut1);
        this.tutorialImage2 = (ImageView )findViewById(R.id.iv_tut2);
        this.tutorialImage3 = (ImageView )findViewById(R.id.iv_tut3);

        // If the layout lacks this id, findViewById returns null and the setOnClickListener call
        // below throws.
        closeButton = (ImageView) findViewById(R.id.iv_introduction_selection_close);

        viewPager = (ViewPager) findViewById(R.id.vp_whatIsTravelerFreesection);
        title = getStringRes(R.string.tutorial_title_back_to_home);

        getSupportActionBar().hide();
        // Set adapter
        dotViews = new ImageView[]{tutorialImage1, tutorialImage2, tutorialImage3};
        this.closeButton.setOnClickListener(new IntroSkipListener(this));
        if(pageImages!= null){
            IntroPagerAdapter adapter = new IntroPagerAdapter(this);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
        }

        this.tutorialImage1.setOnClickListener(new IntroFirstPageListener(this));
        this.tutorialImage2.setOnClickListener(new IntroSecondPageListener(this));
        this.tutorialImage3.setOnClickListener(new IntroThirdPageListener(this));
        viewPager.addOnPageChangeListener( new IntroPageChangeListener(this));
    }

    private ImageView closeButton;

}
