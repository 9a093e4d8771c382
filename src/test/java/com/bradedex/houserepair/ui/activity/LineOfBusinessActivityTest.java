/*
 * Opens two activities directly with Robolectric. LineOfBusinessActivity gets a stored token first
 * so its category request is answered, and it must then fill the tab list with three entries and
 * the item list with at least one. SelectAreaActivity loads nothing here and is only checked for
 * its title.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** LineOfBusinessActivity and SelectAreaActivity, which nothing starts, open without error. */
public class LineOfBusinessActivityTest extends BackendTestCase {

    @Test
    public void opensWithTheServersCategories() {
        // Stores a server-issued token for a known account without going through the login screen.
        SPUtil.putToken(server.tokenFor("13800000001"));
        LineOfBusinessActivity activity = Robolectric.buildActivity(LineOfBusinessActivity.class).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.titleRecyclerView);
        RecyclerView items = activity.findViewById(R.id.businessRecyclerView);
        // Both lists are polled together because they fill only after the server answers.
        waitFor("the categories", () -> tabs.getAdapter().getItemCount() == 3 && items.getAdapter().getItemCount() > 0);
        assertEquals("业务范围", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
    }

    @Test
    public void selectAreaOpens() {
        SelectAreaActivity activity = Robolectric.buildActivity(SelectAreaActivity.class).setup().get();
        assertEquals("编辑服务区域", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
    }
}
