/*
 * Tests the message tab of the main screen against the test backend: the unread badge and first
 * page, a second page, marking all read, opening one message, and the empty state for an account
 * with no messages. openMessages logs in and switches to the tab, keeping the MainActivity in main
 * so each test can read its views and the intents it starts. Extra messages come from moving an
 * order on the server, so counts depend on the seed data plus those moves.
 */
package com.bradedex.houserepair.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.ui.activity.MainActivity;
import com.bradedex.houserepair.ui.activity.MessageDetailActivity;
import com.bradedex.houserepair.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** J21, J22: the message tab with its unread count, paging and "mark all read", and a message's detail. */
public class MessageFragmentTest extends BackendTestCase {

    private MainActivity main;

    /** Logs in and opens the message tab of the main screen. */
    private RecyclerView openMessages(String phone) {
        main = start(login(phone, "Test1234"));
        click(main, R.id.activity_main_radio_button_message);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        return list;
    }

    /**
     * Reads a view inside a bound row; if the row has not been laid out its holder is null and
     * this throws NullPointerException, hence the waits for a non-null holder.
     */
    private TextView row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listShowsUnreadMarksPagesAndMarksAllRead() {
        // the back office moves an order 17 times: 22 messages, 20 of them unread
        for (int k = 0; k < 17; k++) {
            server.setOrderStatus(2010, 61, null);
        }
        RecyclerView list = openMessages("13800000001");
        TextView number = main.findViewById(R.id.messageNumber);
        // The first page holds 20 rows and the badge shows the 20 unread, so the 22 messages need
        // a second page.
        waitFor("the first page and the count", () -> list.getAdapter().getItemCount() == 20 && "20".equals(number.getText().toString()));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.readImg).getVisibility());
        settle(); // page 1 is requested twice (initView and onResume): let the second answer land first

        SmartRefreshLayout smart = main.findViewById(R.id.smart);
        smart.autoLoadMore();
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 22);
        // Scrolling makes the list bind row 21; the wait below covers the frames until its holder
        // exists.
        list.scrollToPosition(21);
        waitFor("the last row", () -> list.findViewHolderForAdapterPosition(21) != null);
        assertEquals("您的保证金已到账，感谢您的配合", row(list, 21, R.id.content).getText().toString());
        // The last row is one of the two messages that were already read, so its unread mark is
        // hidden.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(21).itemView.findViewById(R.id.readImg).getVisibility());

        click(main, R.id.clear);
        waitForToast("操作成功");
        assertEquals("0", number.getText().toString());
        // The badge resets and the server store agrees that account 1 has no unread messages left.
        assertEquals(0, server.store().unreadCount(1));
        smart.autoRefresh();
        // A refresh brings back only page 1, so 20 rows again, now all shown as read.
        waitFor("page 1 again, all read", () -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(0);
        waitFor("the first row", () -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.readImg).getVisibility());
    }

    @Test
    public void aRowOpensItsDetail() {
        RecyclerView list = openMessages("13800000001");
        waitFor("the list", () -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The row passes the message id to the detail screen as a string extra, here "1".
        assertEquals("1", intent.getStringExtra("id"));
        MessageDetailActivity detail = start(intent);
        TextView content = detail.findViewById(R.id.content);
        waitFor("the detail", () -> content.getText().length() > 0);
        assertEquals("工单维修方案审核不通过，请修改后重新提交", content.getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.time)).getText().length() > 0);
        // Checked after the detail text has arrived, so the count includes whatever the detail
        // request changes on the server.
        assertEquals(2, server.store().unreadCount(1));
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        // This account has no messages, so the layout must reach Empty and the badge show 0.
        RecyclerView list = openMessages("13800000008");
        LoadingLayout loading = main.findViewById(R.id.loading);
        TextView number = main.findViewById(R.id.messageNumber);
        waitFor("the empty view", () -> loading.getStatus() == LoadingLayout.Empty && "0".equals(number.getText().toString()));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
