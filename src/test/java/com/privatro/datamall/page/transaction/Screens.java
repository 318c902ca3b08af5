package com.privatro.datamall.page.transaction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privatro.datamall.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the status and transaction tests do on the screens as a user: tap, read, confirm. */
public final class Screens {

    private Screens() {
    }

    /** Taps the view and runs the screen that the tap starts. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T tap(Activity on, View view) throws Exception {
        while (shadowOf(on).getNextStartedActivity() != null) {
            // screens started before this tap
        }
        view.performClick();
        AppHost.idle();
        Intent started = shadowOf(on).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The texts that the view shows. */
    public static List<String> shownBy(View view) {
        List<String> texts = new ArrayList<>();
        AppHost.collectTexts(view, texts);
        return texts;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the dialog that shows last. */
    public static List<String> dialogTexts() {
        return shownBy(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Confirms the dialog that shows last. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        AppHost.idle();
    }
}
