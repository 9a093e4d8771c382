/*
 * Takes order 2001 for the test account directly in the store, then opens the order list from the
 * rlDKC tile. It checks the first tab's count and that load-more adds nothing. It also checks the
 * calendar's two-step validation, a one-day range and a refresh that clears it. It then switches
 * tab, runs a keyword search, and changes month in the calendar, which drops the chosen range.
 * Counts are polled because each action reloads from the fake server.
 */
package com.bradedex.houserepair.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.ui.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;

/** J14: my orders by status tab, with the project search, the calendar's day range and paging. */
public class OrderListActivityTest extends BackendTestCase {

    @Test
    public void tabsSearchDateRangeAndPaging() {
        MainActivity home = start(login("13800000001", "Test1234"));
        // Taking order 2001 through the store makes it the one order whose take date is today, so
        // the one-day range below finds exactly one.
        server.store().take(server.store().account("13800000001"), Collections.singletonMap("orderId", "2001"));
        click(home, R.id.rlDKC);
        OrderListActivity activity = start(shadowOf(home).getNextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("tab 31", () -> list.getAdapter().getItemCount() == 4);
        ((SmartRefreshLayout) activity.findViewById(R.id.smart)).autoLoadMore();
        waitFor("the load-more end", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, list.getAdapter().getItemCount());

        click(activity, R.id.calendar);
        Dialog calendar = ShadowDialog.getLatestDialog();
        calendar.findViewById(R.id.submit).performClick();
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        String today = "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // One tap sets only the start date, so submit then asks for the end; a second tap on the
        // same day closes the range.
        cell(calendar.findViewById(R.id.recyclerView), today).performClick();
        calendar.findViewById(R.id.submit).performClick();
        assertEquals("请先选择结束时间", ShadowToast.getTextOfLatestToast());
        cell(calendar.findViewById(R.id.recyclerView), today).performClick();
        calendar.findViewById(R.id.submit).performClick();
        waitFor("the orders taken today", () -> list.getAdapter().getItemCount() == 1);
        ((SmartRefreshLayout) activity.findViewById(R.id.smart)).autoRefresh();
        waitFor("the range cleared", () -> list.getAdapter().getItemCount() == 4);

        click(activity, R.id.rldaiShenhe);
        // Tab 41 holds three orders; the keyword narrows them to one, whose overtime label shows
        // its plan-review status.
        waitFor("tab 41", () -> list.getAdapter().getItemCount() == 3);
        type(activity, R.id.editQuery, "阳光");
        click(activity, R.id.search);
        waitFor("the search", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("维修方案审核中", ((TextView) cell(list, null).findViewById(R.id.overtime)).getText().toString());

        click(activity, R.id.calendar);
        calendar = ShadowDialog.getLatestDialog();
        RecyclerView grid = calendar.findViewById(R.id.recyclerView);
        cell(grid, today).performClick();
        cell(grid, today).performClick();
        calendar.findViewById(R.id.submit).performClick();
        // None of tab 41's orders was taken today, so the same one-day range empties the list.
        waitFor("none taken today", () -> list.getAdapter().getItemCount() == 0);
        click(activity, R.id.calendar);
        calendar = ShadowDialog.getLatestDialog();
        // yearLeft moves the calendar away from the chosen month, and the range is dropped with
        // it; one order comes back, not three, because the search keyword still applies.
        calendar.findViewById(R.id.yearLeft).performClick();
        waitFor("the range dropped with its month", () -> list.getAdapter().getItemCount() == 1);
        assertBlankCellIsNoStart(calendar);
    }
}
