/*
 * Drives the message box through Robolectric. Each test saves messages straight into the message
 * store on the launched MainActivity and opens MessageBoxActivity from the home intro button. It
 * then reads rows back through the RecyclerView with row(), which forces a layout so the holder
 * for a position exists. Messages must be stored before the box opens, because the assertions
 * expect the list to show them as soon as it appears. Each check compares what the rows show with
 * what Message.getMessages reports, so screen and stored data are tested together.
 */
package com.privatro.datamall.page.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privatro.ctm.sdkdatamall.R;
import com.privatro.datamall.AppHost;
import com.privatro.datamall.MainActivity;
import com.privatro.datamall.data.Message;
import com.privatro.datamall.data.Plan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxActivityTest {

    /**
     * Shorthand for a type-3 message with an empty app parameter, the plain kind the first test
     * uses.
     */
    private static void store(MainActivity context, String title, String content, long time) {
        store(context, 3, title, content, "", time);
    }

    /**
     * Fills every field the box reads and saves it. The timestamp decides the row order, newest
     * first, as the assertions below expect.
     */
    private static void store(MainActivity context, int type, String title, String content, String param, long time) {
        Message m = new Message();
        m.type = type;
        m.appParam = param;
        m.title = title;
        m.content = content;
        m.timestamp = time;
        Message.insertMessage(context, m);
    }

    /**
     * Scrolling alone does not bind a holder here. Measuring and laying out at a fixed 480 by 800
     * makes the RecyclerView create views for the rows in range, so
     * findViewHolderForAdapterPosition returns a holder instead of null.
     */
    private static MessageViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return (MessageViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void readExpandAndDeleteMessages() throws Exception {
        AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        // Timestamps 1717300000, 1717200000 and 1717100000 order the rows Short, Long, Old, which
        // is why Short is at position 0 and Old at 2.
        store(main, "Long notice", "Plans for Japan<br>and Korea<br>now run faster.", 1717200000L);
        store(main, "Short notice", "Hello", 1717300000L);
        store(main, "Old notice", "Bye", 1717100000L);

        main.findViewById(R.id.bt_home_intro).performClick();
        MessageBoxActivity box = AppHost.open(main);
        RecyclerView list = box.findViewById(R.id.rv_messagebox);
        assertEquals("Short notice", row(list, 0).titleView.getText().toString());
        assertEquals("Old notice", row(list, 2).titleView.getText().toString());
        // Opening the box marks every stored message read, not only the rows on screen.
        for (Message m : Message.getMessages(box)) {
            assertTrue(m.title, m.read);
        }

        // A long message opens expanded and folds to its one-line preview when its card is tapped.
        MessageViewHolder longRow = row(list, 1);
        assertEquals(View.INVISIBLE, longRow.singleContentView.getVisibility());
        longRow.cardView.performClick();
        assertEquals(View.VISIBLE, longRow.singleContentView.getVisibility());
        longRow.cardView.performClick();
        assertEquals(View.INVISIBLE, longRow.singleContentView.getVisibility());

        // Select two and delete them.
        box.findViewById(R.id.bt_clear).performClick();
        // The clear button puts the list into select mode and shows the confirm bar.
        assertEquals(View.VISIBLE, box.findViewById(R.id.ll_show_clear).getVisibility());
        row(list, 0).checkBox.performClick();
        row(list, 2).checkBox.performClick();
        // Positions 0 and 2 held Short and Old, so only Long remains, in both the adapter and the
        // store.
        box.findViewById(R.id.bt_clear_confirm).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, Message.getMessages(box).size());
        assertEquals("Long notice", Message.getMessages(box).get(0).title);
        // After the delete the list leaves select mode: checkboxes are gone and the confirm bar is
        // no longer shown.
        assertEquals(View.GONE, row(list, 0).checkBox.getVisibility());
        assertFalse(box.findViewById(R.id.ll_show_clear).isShown());
    }

    @Test
    public void alertsNameTheStoredPlanAndAnEmptyBoxSaysSo() throws Exception {
        AppHost.phoneWithServer();
        MainActivity main = AppHost.launch();
        // Type 0 carries a plan reference in content and a percentage in appParam. Plan 101 has a
        // stored name, as the lookup below shows, while 999 gets the noname text.
        store(main, 0, "", "plan_id:101", "20%", 1717300000L);
        store(main, 0, "", "plan_id:999", "5%", 1717200000L);
        // Type 9 with a transaction reference shows the plan-expiration text without a plan name.
        store(main, 9, "", "transaction_id:404", "", 1717100000L);

        main.findViewById(R.id.bt_home_intro).performClick();
        MessageBoxActivity box = AppHost.open(main);
        RecyclerView list = box.findViewById(R.id.rv_messagebox);
        String named = box.getString(R.string.gcm_msg_lowusagealert, Plan.loadByPlanId(box, 101).planName, "20%");
        assertEquals(named, row(list, 0).contentView.getText().toString());
        assertEquals(box.getString(R.string.gcm_msg_lowusagealert_noname, "5%"), row(list, 1).contentView.getText().toString());
        assertEquals(box.getString(R.string.gcm_msg_planexpirationalert_noname), row(list, 2).contentView.getText().toString());
        // Only the text that names the plan is kept in place of the stored reference.
        assertEquals(named, Message.getMessages(box).get(0).content);
        // The nameless alert keeps its raw plan reference in the store.
        assertEquals("plan_id:999", Message.getMessages(box).get(1).content);

        box.findViewById(R.id.bt_clear).performClick();
        // All three rows fit in the 800-pixel layout, so each can be checked before confirming.
        for (int i = 0; i < 3; i++) {
            row(list, i).checkBox.performClick();
        }
        box.findViewById(R.id.bt_clear_confirm).performClick();
        // With nothing left, the box shows its empty-box text and hides the clear button.
        assertTrue(box.findViewById(R.id.tv_nomsg).isShown());
        assertFalse(box.findViewById(R.id.bt_clear).isShown());
    }
}
