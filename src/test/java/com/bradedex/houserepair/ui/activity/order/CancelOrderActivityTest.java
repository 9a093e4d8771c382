/*
 * Goes from the workbench tab to the cancelled-order list and checks its two orders. It then tries
 * the calendar filter: submitting without a start date, a one-day range that matches nothing, and
 * cancel, which clears the range. A keyword search narrows the list to one order, whose detail
 * shows no plan section and no submit button. Counts are polled because each filter reloads the
 * list from the fake server.
 */
package com.bradedex.houserepair.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** J15: the cancelled orders from the workbench, searched, and one opened. */
public class CancelOrderActivityTest extends BackendTestCase {

    @Test
    public void cancelledOrdersAreListedSearchedAndOpened() {
        MainActivity main = start(login("13800000001", "Test1234"));
        click(main, R.id.activity_main_radio_button_order);
        click(main, R.id.llCancel);
        CancelOrderActivity activity = start(shadowOf(main).getNextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("the cancelled orders", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("已取消", ((TextView) cell(list, null).findViewById(R.id.overtime)).getText().toString());

        click(activity, R.id.calendar);
        Dialog calendar = ShadowDialog.getLatestDialog();
        calendar.findViewById(R.id.submit).performClick();
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        // The calendar cells are labelled with the day of the month, so today's cell is found by
        // that text.
        String today = "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Tapping the same day twice makes it both start and end, a one-day range; no seeded
        // cancellation falls on today, so the list empties.
        cell(calendar.findViewById(R.id.recyclerView), today).performClick();
        cell(calendar.findViewById(R.id.recyclerView), today).performClick();
        calendar.findViewById(R.id.submit).performClick();
        waitFor("none cancelled today", () -> list.getAdapter().getItemCount() == 0);
        click(activity, R.id.calendar);
        // Cancel in a newly opened calendar drops the range, and the list returns to both orders.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        waitFor("the range dropped", () -> list.getAdapter().getItemCount() == 2);

        type(activity, R.id.editQuery, "金陵");
        click(activity, R.id.search);
        waitFor("the search", () -> list.getAdapter().getItemCount() == 1);
        cell(list, null).performClick();
        OrderDetailActivity detail = start(shadowOf(activity).getNextStartedActivity());
        waitFor("the detail", () -> "已取消".equals(((TextView) detail.findViewById(R.id.status)).getText().toString()));
        // The number shown must be order 2020's code as the server stores it, which ties the
        // single search hit to that order.
        assertEquals(server.order(2020).get("orderCode").getAsString(), ((TextView) detail.findViewById(R.id.number)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.rlScheme).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.submit).getVisibility());

        // The calendar is opened again after the detail, so the last check runs on a new dialog.
        click(activity, R.id.calendar);
        calendar = ShadowDialog.getLatestDialog();
        assertBlankCellIsNoStart(calendar);
    }
}
