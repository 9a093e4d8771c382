/*
 * Opens the workbench tab after login and checks the per-group order counts, then the overdue
 * counts, which the test waits for separately, and the screens two tiles open.
 */
package com.bradedex.houserepair.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.ui.activity.MainActivity;
import com.bradedex.houserepair.ui.activity.order.CancelOrderActivity;
import com.bradedex.houserepair.ui.activity.order.OrderListActivity;

import org.junit.Test;

/** J13: the workbench tab: order counts per group, overdue counts, and its tiles. */
public class WorkBenchFragmentTest extends BackendTestCase {

    @Test
    public void workbenchShowsCountsAndOverdueCountsAndOpensTheLists() {
        MainActivity main = start(login("13800000001", "Test1234"));
        click(main, R.id.activity_main_radio_button_order);
        // The null check comes first because the workbench views are only found once the tab has
        // been shown; the group counts arrive before the overdue ones.
        waitFor("the counts", () -> main.findViewById(R.id.kanChaYanQi) != null
                && "2".equals(text(main, R.id.cancel)) && "4".equals(text(main, R.id.yiYanShou)));
        assertEquals("3", text(main, R.id.daiKanCha));
        assertEquals("3", text(main, R.id.daiShenHe));
        assertEquals("3", text(main, R.id.daiYanShou));
        assertEquals("2", text(main, R.id.yiJieSuan));
        waitFor("the overdue counts", () -> "1".equals(text(main, R.id.kanChaYanQi)) && "1".equals(text(main, R.id.sgyq)));

        click(main, R.id.rlSGYQ);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertScreen(OrderListActivity.class, list);
        // The rlSGYQ tile opens the order list filtered by status extra 71.
        assertEquals(71, list.getIntExtra("status", 0));
        click(main, R.id.llCancel);
        assertScreen(CancelOrderActivity.class, shadowOf(main).getNextStartedActivity());
    }
}
