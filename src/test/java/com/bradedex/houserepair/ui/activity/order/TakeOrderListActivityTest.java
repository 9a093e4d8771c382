/*
 * Walks the take-order list through its loading states against the test backend. The controller
 * stops after create() so the Loading status is seen before start and resume fire the first
 * request. The test then loads more, returns after the server changes an order's status, refreshes
 * down to an empty list, points the app URL at a missing path to force an error, and restores it
 * before clicking the retry text. Each waitFor reads the LoadingLayout status or adapter count the
 * next step depends on, because the requests answer asynchronously.
 */
package com.bradedex.houserepair.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.ui.activity.MainActivity;
import com.bradedex.houserepair.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J11: the take-order list from the home screen: pages, refresh, load more and the loading states. */
public class TakeOrderListActivityTest extends BackendTestCase {

    @Test
    public void listPagesRefreshesAndShowsEmptyErrorAndReload() {
        MainActivity home = start(login("13800000001", "Test1234"));
        click(home, R.id.more);
        ActivityController<TakeOrderListActivity> controller =
                Robolectric.buildActivity(TakeOrderListActivity.class, shadowOf(home).getNextStartedActivity()).create();
        TakeOrderListActivity activity = controller.get();
        LoadingLayout loading = activity.findViewById(R.id.loading);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout smart = activity.findViewById(R.id.smart);
        assertEquals(LoadingLayout.Loading, loading.getStatus());
        controller.start().resume().visible();
        waitFor("the list", () -> loading.getStatus() == LoadingLayout.Success);
        assertEquals(2, list.getAdapter().getItemCount());

        // Both orders fit on the first page, so loading more adds nothing; the wait ends once the
        // latest dialog is no longer showing.
        smart.autoLoadMore();
        waitFor("the load-more end", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, list.getAdapter().getItemCount());

        // Status 11 takes order 2001 off the list, and pausing then resuming makes the screen
        // fetch page 1 again.
        server.setOrderStatus(2001, 11, null);
        controller.pause().resume();
        waitFor("page 1 again on return", () -> list.getAdapter().getItemCount() == 1);

        server.setOrderStatus(2002, 11, null);
        smart.autoRefresh();
        waitFor("the empty list", () -> loading.getStatus() == LoadingLayout.Empty);

        String url = System.getProperty("houserepair.appUrl");
        // The app reads its base URL from this system property, so appending a path sends the next
        // refresh to an address the server does not have.
        System.setProperty("houserepair.appUrl", url + "missing/");
        smart.autoRefresh();
        waitFor("the error", () -> loading.getStatus() == LoadingLayout.Error);
        waitForToast("请求的地址不存在");

        // The URL is restored before the retry click, or the reload would fail the same way; order
        // 2001 is put back to 21 so exactly one order returns.
        System.setProperty("houserepair.appUrl", url);
        server.setOrderStatus(2001, 21, null);
        statusView(loading, "加载失败，点击重试").performClick();
        waitFor("the reloaded list", () -> loading.getStatus() == LoadingLayout.Success);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Returns the LoadingLayout's direct child TextView whose text matches exactly, and fails the
     * test with that text when none does.
     */
    private static View statusView(LoadingLayout loading, String text) {
        for (int i = 0; i < loading.getChildCount(); i++) {
            View child = loading.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return child;
        }
        throw new AssertionError(text);
    }
}
