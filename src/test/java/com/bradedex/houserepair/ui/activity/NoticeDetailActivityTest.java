/*
 * Logs in, waits for the home screen's notice row to show the newest notice title, and taps it. It
 * checks that the started intent carries that notice's id as a string extra, and that the detail
 * screen fills its title and time from the server. The HTML check reads the data passed to the
 * WebView's loadDataWithBaseURL, so it proves the bold markup reaches the WebView as markup.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;

import org.junit.Test;

/** J10: the home screen's notice row opens the newest notice with its HTML content. */
public class NoticeDetailActivityTest extends BackendTestCase {

    @Test
    public void noticeRowOpensTheNewestNotice() {
        MainActivity main = start(login("13800000001", "Test1234"));
        TextView row = main.findViewById(R.id.noticeTitle);
        waitFor("the newest notice", () -> "关于汛期屋面防水工单优先处理的通知".equals(row.getText().toString()));
        click(main, R.id.rlNotice);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("3", intent.getStringExtra("id"));

        NoticeDetailActivity detail = start(intent);
        TextView title = detail.findViewById(R.id.title);
        waitFor("the detail", () -> title.getText().length() > 0);
        assertEquals("关于汛期屋面防水工单优先处理的通知", title.getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.time)).getText().length() > 0);
        String html = shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<b>屋面防水</b>"));
    }
}
