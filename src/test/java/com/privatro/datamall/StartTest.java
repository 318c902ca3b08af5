/*
 * Checks the app's start under Robolectric. With the server up, the launch ends on HomeFragment
 * with no dialog waiting for the user, the SDK's plan provider holds rows and the PREF_APP_INIT
 * flag is true. With the server stopped, the splash instead shows its empty_db error dialog.
 */
package com.privatro.datamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.page.home.HomeFragment;
import com.privatro.dmsdk.provider.PlanContract;
import com.privatro.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The start: launcher, splash with the data fetch from the stand-in, home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startReachesHomeWithTheStandInsPlans() throws Exception {
        AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();

        assertFalse(AppHost.waitsForUser());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment") instanceof HomeFragment);
        // The query goes through the SDK's content provider, so a count above zero means the
        // fetched plans reached its table; try-with-resources closes the cursor even when the
        // assert fails.
        try (Cursor plans = main.getContentResolver().query(PlanContract.contentUri, null, null, null, null)) {
            assertTrue(plans.getCount() > 0);
        }
        assertTrue(main.getSharedPreferences("TRAVELERFREE", Context.MODE_PRIVATE).getBoolean("PREF_APP_INIT", false));
    }

    @Test
    public void withTheStandInDownTheSplashShowsItsErrorDialog() throws Exception {
        // The server is stopped and phone() is used instead of phoneWithServer(), so the fetch
        // made during the launch has nothing to reach.
        StandInServer.stop();
        AppHost.phone();
        MainActivity main = AppHost.launch();

        // The cast holds because the splash reports through SweetAlertDialog; getLatestDialog
        // gives the dialog created last in this run.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.empty_db), dialog.getContentText());
    }
}
