/*
 * Logs in, has the account take order 2001 on the server, then opens the income screen from the
 * home screen's rlSchedule. The cumulative tab is checked for its settled total, its row count and
 * its first settled row. On the order tab, the calendar dialog picks today as both start and end,
 * which must leave only the order taken today and a zero total. The calendar is then reopened to
 * check a blank cell.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;

/** J20: income from the home screen: its tabs, the total, the rows and a day range. */
public class IncomeActivityTest extends BackendTestCase {

    @Test
    public void incomeTabsTotalRowsAndDateRange() {
        MainActivity home = start(login("13800000001", "Test1234"));
        // The order is taken before the income screen opens, so it exists on the server as today's
        // order when the day range is applied later.
        server.store().take(server.store().account("13800000001"), Collections.singletonMap("orderId", "2001"));
        click(home, R.id.rlSchedule);
        IncomeActivity income = start(shadowOf(home).getNextStartedActivity());
        RecyclerView rows = income.findViewById(R.id.recyclerView);
        TextView total = income.findViewById(R.id.incomeNumber);
        // Waits until the first tab's total shows any text at all, so the tab switch below does
        // not race the initial load.
        waitFor("this month", () -> total.getText().length() > 0);

        click(income, R.id.rlLeiJi);
        waitFor("the settled total", () -> "¥5000.00".equals(total.getText().toString()));
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = cell(rows, null);
        assertEquals("已结算", text(first, R.id.status));
        assertEquals("¥3200.00", text(first, R.id.sum));
        assertEquals(View.VISIBLE, first.findViewById(R.id.endTime).getVisibility());

        click(income, R.id.rlYiJieDan);
        settle(); // the tab's answer must not land after the day range's
        click(income, R.id.base_forward_ico);
        Dialog calendar = ShadowDialog.getLatestDialog();
        String today = "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The first tap on today's cell sets only the start, so submit is refused with the toast
        // asking for an end time. The second tap on the same cell sets the end, making the range a
        // single day.
        cell(calendar.findViewById(R.id.recyclerView), today).performClick();
        calendar.findViewById(R.id.submit).performClick();
        assertEquals("请先选择结束时间", ShadowToast.getTextOfLatestToast());
        cell(calendar.findViewById(R.id.recyclerView), today).performClick();
        calendar.findViewById(R.id.submit).performClick();
        // Both conditions are polled together because the row count and the total arrive from the
        // same answer, and either alone could match stale data.
        waitFor("the order taken today", () -> rows.getAdapter().getItemCount() == 1 && "¥0.00".equals(total.getText().toString()));
        assertEquals("待勘查", text(cell(rows, null), R.id.status));

        click(income, R.id.base_forward_ico);
        calendar = ShadowDialog.getLatestDialog();
        assertBlankCellIsNoStart(calendar);
    }
}
