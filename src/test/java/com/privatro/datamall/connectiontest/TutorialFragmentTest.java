/*
 * Walks through the How to use checklist. After the launch, the home button opens
 * HowToUseActivity, and each step there shows either a tick drawable or an arrow, following the
 * mobile data, roaming, network and operator that the tests set through AppHost. check taps the
 * test row, waits until either a result text or a dialog for the user appears, and returns the
 * result text. The first test also opens a step's detail, its picture pages and the connection
 * guide; the second covers the not-ready warning, Wi-Fi and a home operator.
 */
package com.privatro.datamall.connectiontest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.page.tutorial.HowToUseActivity;
import com.privatro.datamall.page.tutorial.TutorialSectionActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TutorialFragmentTest {

    /** Whether the step's button shows a tick rather than the forward arrow. */
    private static boolean ticked(Activity screen, int button) {
        TextView view = screen.findViewById(button);
        // Index 0 of getCompoundDrawables is the left drawable, and the shadow records the
        // resource it was made from, so that resource is compared with the tick.
        return shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.ic_tut_step_tick;
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The program started, then How to use opened from the home screen. */
    private static HowToUseActivity howToUse() throws Exception {
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.bt_home_service_detail).performClick();
        return AppHost.open(main);
    }

    private static String check(HowToUseActivity screen) throws Exception {
        screen.findViewById(R.id.ll_tut_check).performClick();
        TextView result = screen.findViewById(R.id.tv_tut_desc_result);
        // Either outcome ends the wait. In the dialog case, the returned text is whatever the
        // result view held then.
        AppHost.await(() -> shown(screen, R.id.tv_tut_desc_result) || AppHost.waitsForUser());
        return result.getText().toString();
    }

    @Test
    public void checklistFollowsThePhoneAndTheTestShowsTheIpClass() throws Exception {
        AppHost.phoneWithServer();
        AppHost.mobileData(true, true);
        HowToUseActivity screen = howToUse();
        // Roaming on 44010, a partner's network, with mobile data and data roaming on.
        assertTrue(ticked(screen, R.id.tv_tut_go2));
        assertTrue(ticked(screen, R.id.tv_tut_go4));
        assertTrue(ticked(screen, R.id.tv_tut_go5));
        // Step 1 stays unticked until its detail is confirmed, further down.
        assertFalse(ticked(screen, R.id.tv_tut_go1));
        // A hidden view_dim5 means step 5 is not greyed out while the steps above it are ready.
        assertFalse(shown(screen, R.id.view_dim5));
        assertEquals(screen.getString(R.string.tut_networkstatus_datamall), check(screen));

        // A step's detail: its confirm box ticks the step when the user comes back.
        String step1 = ((TextView) screen.findViewById(R.id.tv_tut_go_title1)).getText().toString();
        screen.findViewById(R.id.rl_go_tut1).performClick();
        // Runs the posted work so the detail screen is filled before its title is read.
        AppHost.idle();
        assertEquals(step1, ((TextView) screen.findViewById(R.id.tv_tutdetail_title)).getText().toString());
        ((CheckBox) screen.findViewById(R.id.chk_tutdetail_confirm)).setChecked(true);
        // The step's text opens its pictures: network mode is in the first section, for 3G.
        screen.findViewById(R.id.tv_tutdetail_step).performClick();
        TutorialSectionActivity pictures = AppHost.open(screen);
        ViewPager pages = pictures.findViewById(R.id.vp_tutorialsection);
        assertEquals(screen.getResources().getStringArray(R.array.tutorial_description_1_3G).length,
                pages.getAdapter().getCount());
        pictures.findViewById(R.id.iv_tutorialselection_close).performClick();
        assertTrue(pictures.isFinishing());
        screen.findViewById(R.id.bt_tut_detail_back).performClick();
        AppHost.idle();
        assertTrue(ticked(screen, R.id.tv_tut_go1));

        // The title opens the connection guide: the four setup steps as tabs.
        screen.findViewById(R.id.tv_tut_title).performClick();
        ConnectionTutActivity guide = AppHost.open(screen);
        // The third tab is chosen, and its content must begin with the first entry of the matching
        // setup array.
        guide.findViewById(R.id.fb_tut_dialog_title3).performClick();
        String apn = screen.getResources().getStringArray(R.array.tut_setup_step3_samsung)[0];
        assertTrue(((TextView) guide.findViewById(R.id.tv_tut_dialog_content)).getText().toString().startsWith(apn));

        // The return list.
        screen.findViewById(R.id.bt_tut_change).performClick();
        // bt_tut_change switches from the go list to the return list, hiding the test row as well.
        assertTrue(shown(screen, R.id.ll_tut_back));
        assertFalse(shown(screen, R.id.ll_tut_go));
        assertFalse(shown(screen, R.id.ll_tut_check));
    }

    @Test
    public void checklistWhenNotReadyAtHomeOrOnWifi() throws Exception {
        AppHost.phoneWithServer();
        AppHost.mobileData(false, false);
        HowToUseActivity screen = howToUse();
        // With mobile data and data roaming off, steps 4 and 5 stay unticked and step 5 is greyed
        // out.
        assertFalse(ticked(screen, R.id.tv_tut_go4));
        assertFalse(ticked(screen, R.id.tv_tut_go5));
        assertTrue(shown(screen, R.id.view_dim5));
        // Data roaming before the steps above it: a warning, and no test runs.
        screen.findViewById(R.id.rl_go_tut5).performClick();
        assertEquals(screen.getString(R.string.title_tutorial_romaing_warning_5step),
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        ShadowDialog.getLatestDialog().dismiss();
        // The test row still answers here, with the unknown status.
        assertEquals(screen.getString(R.string.networkstatus_unknown), check(screen));

        // On Wi-Fi the user is asked to turn it off.
        AppHost.mobileData(true, true);
        // On TYPE_WIFI, check returns once the Wi-Fi dialog is waiting, so only the dialog's text
        // is checked.
        AppHost.network(ConnectivityManager.TYPE_WIFI);
        check(screen);
        assertEquals(screen.getString(R.string.title_tut_wifi_title),
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());

        // At home the test is not offered.
        shadowOf((android.telephony.TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkOperator("45501");
        // The list is toggled there and back, so the go list shows again after the operator
        // change; the test row then stays hidden and the launch note shows.
        screen.findViewById(R.id.bt_tut_change).performClick();
        screen.findViewById(R.id.bt_tut_change).performClick();
        assertFalse(shown(screen, R.id.ll_tut_check));
        assertTrue(shown(screen, R.id.tv_tut_desc_lanuch));
    }
}
