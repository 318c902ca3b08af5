/*
 * Drives the app's start under Robolectric against a server whose app parameters each test
 * changes, then checks the upgrade dialog that UpgradeCheckActivity shows and where each of its
 * buttons leads. parameter() saves a name's previous value before the first change, and putBack()
 * writes the saved values back after every test. start() must follow any parameter() calls,
 * because it builds MainActivity, runs the splash and finds the activity that owns the dialog.
 * answer() then clicks a button and hands the results back through splash and then main, in that
 * order. The last test builds UpgradeCheckActivity on its own and feeds its listener a code
 * directly.
 */
package com.privatro.datamall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.privatro.datamall.page.home.HomeFragment;
import com.privatro.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The upgrade check of the start, on the app parameters of the stand-in server: the optional and
 * the forced upgrade, and the download of the new version.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {
    /**
     * Set only by parameter(). It stays null in a test that never calls it, which is harmless
     * because the map is then empty and putBack() touches nothing.
     */
    private StandInServer server;
    /**
     * Maps each name to the value it had before this test's first change. LinkedHashMap restores
     * the names in the order they were changed.
     */
    private final Map<String, String> changed = new LinkedHashMap<>();
    private MainActivity main;
    private Activity splash;
    private Activity upgrade;

    /** The server's operator sets an app parameter (the server outlives the test, so it is put back after). */
    private void parameter(String name, String value) throws Exception {
        // Each call takes the server from AppHost again before changing it.
        server = AppHost.phoneWithServer();
        // putIfAbsent keeps the value from before the first change, so setting one name twice
        // still restores its value from before the test. The value saved is whatever
        // setAppParameter returns.
        changed.putIfAbsent(name, server.setAppParameter(name, value));
    }

    @After
    public void putBack() {
        // Writes each saved value back. With no parameter() call the map is empty, so the null
        // server is never used.
        changed.forEach((name, value) -> server.setAppParameter(name, value));
    }

    /** Starts the app, which stops on the upgrade dialog, and returns that dialog. */
    private SweetAlertDialog start() throws Exception {
        // setup() takes MainActivity through create, start and resume, which begins the start
        // sequence.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash that main started for a result; the upgrade dialog must already be showing
        // once this returns.
        splash = AppHost.runStartedForResult(main);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        Context context = dialog.getContext();
        // The dialog's context may be a wrapper around the activity, so base contexts are
        // unwrapped until the Activity is reached. A context that is neither an Activity nor a
        // ContextWrapper would throw ClassCastException here.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        upgrade = (Activity) context;
        // The dialog must belong to UpgradeCheckActivity, not to the splash or to main.
        assertTrue(upgrade instanceof UpgradeCheckActivity);
        assertEquals("Update", dialog.getTitleText());
        return dialog;
    }

    /** The user's answer closes the upgrade check; its result goes back through the splash. */
    private void answer(SweetAlertDialog dialog, int button) {
        dialog.findViewById(button).performClick();
        assertTrue(upgrade.isFinishing());
        // Results go back innermost first: the upgrade check's result to splash, then splash's
        // result to main, matching how each was started for a result.
        AppHost.returnResult(splash, upgrade);
        AppHost.returnResult(main, splash);
    }

    @Test
    public void newerVersionOffersAnOptionalUpgradeAndLaterGoesOnToHome() throws Exception {
        // A latest version above the app's, with the minimum left alone, makes the offer optional,
        // which shows as its Later button.
        parameter("versionNumber", "20005");
        SweetAlertDialog offer = start();
        assertEquals("Later", offer.getCancelText());
        answer(offer, cn.pedant.SweetAlert.R.id.cancel_button);
        // Declining keeps main running and lands it on HomeFragment.
        assertFalse(main.isFinishing());
        assertTrue(main.currentFragment instanceof HomeFragment);
    }

    @Test
    public void minimumVersionAboveTheAppForcesTheUpgradeAndExitEndsTheApp() throws Exception {
        // Raising only the minimum supported version forces the upgrade. The cancel button then
        // reads Exit, and choosing it finishes main as well.
        parameter("minAppSupportedVersion", "20005");
        SweetAlertDialog force = start();
        assertEquals("Exit", force.getCancelText());
        answer(force, cn.pedant.SweetAlert.R.id.cancel_button);
        assertTrue(main.isFinishing());
    }

    @Test
    public void downloadFetchesTheApkFromTheServerAndStartsItsInstall() throws Exception {
        parameter("minAppSupportedVersion", "20005");
        // The confirm button starts the download. The install intent is started only after the
        // download ends, so the next line polls for it.
        start().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // peek leaves the intent queued, so the get on the next line can still take it.
        AppHost.await(() -> shadowOf(upgrade).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult install = shadowOf(upgrade).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, install.intent.getAction());
        assertEquals("application/vnd.android.package-archive", install.intent.getType());
        // The file written to apkPath must equal the build's target/aapt/resources.ap_ byte for
        // byte, which shows the whole response was saved.
        assertArrayEquals(Files.readAllBytes(Paths.get("target/aapt/resources.ap_")),
                Files.readAllBytes(Paths.get(UpgradeCheckActivity.apkPath)));
        // No other app can write the app's own files, so none can swap the package before it is installed.
        assertEquals(upgrade.getFilesDir().getPath() + "/download/travelerfree.apk", UpgradeCheckActivity.apkPath);
    }

    @Test
    public void storeLinkOpensTheStoreInsteadOfDownloading() throws Exception {
        // With downloadUrl set to a store page, confirm opens that URL with a VIEW intent and the
        // check finishes without downloading.
        String store = "https://play.google.com/store/apps/details?id=com.privatro.ctm.sdkdatamall";
        parameter("versionNumber", "20005");
        parameter("downloadUrl", store);
        start().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent view = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(store, view.getDataString());
        assertTrue(upgrade.isFinishing());
    }

    @Test
    public void answerThatFailsItsMd5CheckEndsTheUpgradeCheckOnAnError() throws Exception {
        // Only the phone is set up. No server parameters are needed, because the listener is fed a
        // code directly.
        AppHost.phone();
        // Built directly rather than through MainActivity, so no splash or result chain is
        // involved.
        UpgradeCheckActivity check = Robolectric.buildActivity(UpgradeCheckActivity.class).create().start().get();
        // Hands the code straight to the listener, as if the fetch had answered with it.
        new UpgradeFetchListener(check).onInt(-1014);
        SweetAlertDialog error = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Something went wrong", error.getContentText());
        error.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(check.isFinishing());
        // Closing the error dialog reports RESULT_CANCELED to whatever started the check.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(check).getResultCode());
    }
}
