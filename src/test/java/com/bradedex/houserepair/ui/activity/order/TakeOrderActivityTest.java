/*
 * Drives one supplier's take-order flow against the test backend: log in, open the take-order list
 * from home, open its first row, dial the director through a confirm dialog, then take the order.
 * It checks the backend's order record after the take, that a second take on the same order is
 * refused and leaves that screen open, that the list shrinks on return, and that the supplier's
 * own order list grows. The list activity is held by a controller so it can be resumed at the end,
 * and row lays the RecyclerView out so a row can be clicked.
 */
package com.bradedex.houserepair.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J12: taking an order from the take-order list, and calling its director. */
public class TakeOrderActivityTest extends BackendTestCase {

    @Test
    public void takenOrderLeavesTheListAndJoinsTheSuppliersOrders() {
        MainActivity home = start(login("13800000001", "Test1234"));
        click(home, R.id.more);
        // A controller rather than start() so the list can be paused and resumed at the end; the
        // test relies on that resume to reload it.
        ActivityController<TakeOrderListActivity> back =
                Robolectric.buildActivity(TakeOrderListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TakeOrderListActivity list = back.get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the list", () -> rows.getAdapter().getItemCount() == 2);
        row(rows, 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        TakeOrderActivity take = start(intent);
        // The detail screen shows order 2001's code, which proves row 0 is order 2001, the order
        // whose record is checked below.
        assertEquals(server.order(2001).get("orderCode").getAsString(), ((TextView) take.findViewById(R.id.number)).getText().toString());

        click(take, R.id.call);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submit).performClick();
        Intent dial = shadowOf(take).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        click(take, R.id.takeOrder);
        waitForToast("抢单成功");
        assertTrue(take.isFinishing());
        assertEquals(31, server.order(2001).get("status").getAsInt());
        assertEquals(1, server.order(2001).get("supplierId").getAsInt());

        // Starting the same intent again opens the order that was just taken, so this take must be
        // refused and the screen must stay open.
        TakeOrderActivity again = start(intent);
        click(again, R.id.takeOrder);
        waitForToast("该工单已被抢，请选择其他工单");
        assertFalse(again.isFinishing());

        back.pause().resume();
        waitFor("the shorter list", () -> rows.getAdapter().getItemCount() == 1);
        click(home, R.id.rlDKC);
        OrderListActivity mine = start(shadowOf(home).getNextStartedActivity());
        RecyclerView orders = mine.findViewById(R.id.recyclerView);
        waitFor("the supplier's orders", () -> orders.getAdapter().getItemCount() == 4);
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 1920 so its rows are bound; without a
     * layout the list has no holder for the position and the lookup returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
