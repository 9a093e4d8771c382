/*
 * Checks the home dashboard after logging in as the seed supplier: the status badges, the notice
 * title, this month's order count and earnings, the chart call the map WebView makes once its page
 * finishes, the progress percentages and ring, the open-order list, and the screens three tiles
 * open. The expected statistics are read from the server's store rather than written out, so they
 * follow the seed data.
 */
package com.bradedex.houserepair.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.ui.activity.IncomeActivity;
import com.bradedex.houserepair.ui.activity.MainActivity;
import com.bradedex.houserepair.ui.activity.order.OrderListActivity;
import com.bradedex.houserepair.ui.activity.order.TakeOrderListActivity;
import com.bradedex.houserepair.widget.CircularProgressView;
import com.google.gson.JsonObject;

import org.junit.Test;

/** J9: the home dashboard of the seed supplier, reached through the login. */
public class IndexFragmentTest extends BackendTestCase {

    @Test
    public void homeShowsCountsNoticeStatisticsProgressAndTheFirstOpenOrder() {
        MainActivity home = start(login("13800000001", "Test1234"));
        waitFor("the badges", () -> "2".equals(text(home, R.id.yiJieSuan)) && "4".equals(text(home, R.id.yiYanShou)));
        assertEquals("3", text(home, R.id.daikancha));
        assertEquals("3", text(home, R.id.daiShenHe));
        assertEquals("3", text(home, R.id.daiYanShou));
        waitFor("the notice", () -> text(home, R.id.noticeTitle).equals("关于汛期屋面防水工单优先处理的通知"));

        // The expected figures come from the same store the server answers from, for the logged-in
        // account, so the test stays right if the seed orders change.
        JsonObject month = server.store().statistics(server.store().account("13800000001")).getAsJsonObject("this_month");
        waitFor("the statistics", () -> text(home, R.id.order).equals(month.get("num").getAsInt() + ""));
        // Earnings are shown in units of ten thousand with two decimals: an amountDouble of 123456
        // shows as 12.35.
        assertEquals(String.format("%.2f", month.get("amountDouble").getAsDouble() / 10000), text(home, R.id.earnings));
        WebView map = home.findViewById(R.id.map);
        // The WebView shadow loads no page, so the test calls onPageFinished itself; the client
        // must then load a javascript: URL that passes the chart data.
        shadowOf(map).getWebViewClient().onPageFinished(map, shadowOf(map).getLastLoadedUrl());
        assertTrue(shadowOf(map).getLastLoadedUrl().startsWith("javascript:changemyChartleft2("));

        waitFor("the progress", () -> text(home, R.id.postpone).equals("13.33%"));
        assertEquals("20.00%", text(home, R.id.inspec));
        assertEquals("20.00%", text(home, R.id.audit));
        // The ring carries the same percentage as the text, as a float checked to within 0.01.
        assertEquals(13.33f, ((CircularProgressView) home.findViewById(R.id.postpone_cirprogressView)).getProcess(), 0.01f);

        RecyclerView orders = home.findViewById(R.id.orderRecyclerView);
        waitFor("the open order", () -> orders.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlTakeOrder).getVisibility());

        click(home, R.id.rlDSH);
        Intent list = shadowOf(home).getNextStartedActivity();
        assertScreen(OrderListActivity.class, list);
        // The rlDSH tile opens the order list filtered by status extra 41.
        assertEquals(41, list.getIntExtra("status", 0));
        click(home, R.id.more);
        assertScreen(TakeOrderListActivity.class, shadowOf(home).getNextStartedActivity());
        click(home, R.id.rlSchedule);
        assertScreen(IncomeActivity.class, shadowOf(home).getNextStartedActivity());
    }
}
