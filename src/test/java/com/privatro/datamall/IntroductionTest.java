/*
 * Drives the introduction screen through real clicks: open reaches it from the home as a user
 * would, and each check reads the pager's current page or the drawable behind a dot image.
 */
package com.privatro.datamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import com.privatro.ctm.sdkdatamall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The introduction pages, opened from the home: dots and buttons move between the three pages,
 * and the close button or the last page leads back to the home.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroductionTest {

    private static int dot(IntroductionActivity intro, int id) {
        // Identifies a dot by the drawable resource it was made from; the current page's dot shows
        // ic_tut_tip1 and the others ic_tut_tip_grey.
        return shadowOf(((ImageView) intro.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static IntroductionActivity open() throws Exception {
        AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.bt_home_introduction).performClick();
        // AppHost.open builds the activity from the intent that the home's click recorded.
        return AppHost.open(main);
    }

    @Test
    public void pagesFromTheHomeLeadBackToIt() throws Exception {
        IntroductionActivity intro = open();
        ViewPager pages = intro.findViewById(R.id.vp_whatIsTravelerFreesection);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());

        ((Button) pages.getChildAt(0).findViewById(R.id.iv_pageitem_intro_home)).performClick();
        assertEquals(1, pages.getCurrentItem());
        assertEquals(R.drawable.ic_tut_tip_grey, dot(intro, R.id.iv_tut1));
        assertEquals(R.drawable.ic_tut_tip1, dot(intro, R.id.iv_tut2));

        intro.findViewById(R.id.iv_tut3).performClick();
        assertEquals(2, pages.getCurrentItem());
        assertEquals(R.drawable.ic_tut_tip1, dot(intro, R.id.iv_tut3));
        intro.findViewById(R.id.iv_tut1).performClick();
        assertEquals(0, pages.getCurrentItem());
        intro.findViewById(R.id.iv_tut3).performClick();
        // idle lets the pager settle on the last page before its children are read.
        AppHost.idle();
        Button last = null;
        // Pager children are not in page order, and pages away from the current one may be gone,
        // so the last page's button is found by its label.
        for (int i = 0; i < pages.getChildCount(); i++) {
            Button home = pages.getChildAt(i).findViewById(R.id.iv_pageitem_intro_home);
            if ("Back to home".contentEquals(home.getText())) {
                last = home;
            }
        }
        last.performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void closeButtonSkipsTheIntroduction() throws Exception {
        IntroductionActivity intro = open();
        intro.findViewById(R.id.iv_introduction_selection_close).performClick();
        assertTrue(intro.isFinishing());
    }
}
