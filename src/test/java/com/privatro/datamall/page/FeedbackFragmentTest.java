package com.privatro.datamall.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.common.ErrorMessages;
import com.privatro.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

/**
 * Feedback from the side menu: the typed comment reaches the server; an empty one is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    /**
     * Set by open(), which each test must call before using this field.
     */
    private MainActivity main;

    /** Opens Feedback from the side menu. */
    private FeedbackFragment open() throws Exception {
        main = AppHost.launch();
        shadowOf(main).clickMenuItem(android.R.id.home);
        main.findViewById(R.id.menu_feedback).performClick();
        // Lets the fragment transaction finish, so the tag lookup below finds the new fragment.
        AppHost.idle();
        return (FeedbackFragment) main.getSupportFragmentManager().findFragmentByTag("fragment");
    }

    @Test
    public void typedCommentReachesTheServerAndAnEmptyOneIsNotSent() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        FeedbackFragment feedback = open();
        // The snapshot is taken first because the server may already hold comments; later checks
        // compare against it rather than against zero.
        List<String> before = server.comments();

        // Text of spaces only counts as empty, so no request is made and no dialog appears.
        feedback.feedbackInput.setText("   ");
        main.findViewById(R.id.bt_feedback_send).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        feedback.feedbackInput.setText("Fast and easy in Tokyo");
        main.findViewById(R.id.bt_feedback_send).performClick();
        AppHost.await(AppHost::waitsForUser);
        assertEquals("Thank you for your feedback", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        assertEquals("", feedback.feedbackInput.getText().toString());
        List<String> after = server.comments();
        assertEquals(before.size() + 1, after.size());
        assertEquals("Fast and easy in Tokyo", after.get(after.size() - 1));
    }

    @Test
    public void commentThatTheServerRefusesShowsItsErrorAndKeepsTheText() throws Exception {
        StandInServer server = AppHost.phoneWithServer();
        FeedbackFragment feedback = open();
        AppHost.signIn("85366129901");
        // The user is signed in but the session has ended on the server, so the send is refused.
        server.endSession("85366129901");
        List<String> before = server.comments();

        feedback.feedbackInput.setText("Slow in Osaka");
        main.findViewById(R.id.bt_feedback_send).performClick();
        AppHost.await(AppHost::waitsForUser);
        SweetAlertDialog error = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Something went wrong", error.getTitleText());
        // The dialog body is the app's own message for code -1001.
        assertEquals(ErrorMessages.getErrorMessage(main, -1001), error.getContentText());
        assertEquals("Slow in Osaka", feedback.feedbackInput.getText().toString());
        // The refused comment is not stored.
        assertEquals(before, server.comments());
    }
}
