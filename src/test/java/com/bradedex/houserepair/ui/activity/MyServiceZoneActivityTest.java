/*
 * Drives the service-area screens against a fake backend. One test loads the area picker and the
 * project search with empty data and checks that both lists stay at zero items. The other opens
 * the zone list from the Mine tab and edits it through the title bar's forward action. It then
 * checks the areas the server saved and what a fresh visit shows. The rows helper reads only the
 * children the RecyclerView has laid out, so its list follows display order.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.bean.EventBusBean;
import com.bradedex.houserepair.utils.SPUtil;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J30: the service areas from the Mine tab, and editing them through the title bar's edit action. */
public class MyServiceZoneActivityTest extends BackendTestCase {

    /**
     * Returns the title text of each laid-out child in screen order, so it equals List.of(...)
     * only when every expected row is on screen in that order; rows that are not bound are not
     * counted.
     */
    private static List<String> rows(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void emptyProjectListsLeaveTheAreaScreensUsable() {
        // The organization query answers with an empty page, so AreaActivity has nothing to list
        // once its loading dialog closes.
        server.answer("jeOrganization/queryByCondition", "{\"list\":[],\"pages\":0,\"total\":0}");
        SPUtil.putToken(server.tokenFor("13800000001"));
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class).setup().get();
        waitFor("the loading to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) area.findViewById(R.id.businessRecyclerView)).getAdapter().getItemCount());

        // ProjectActivity takes its input from a sticky event, so the event is posted before the
        // activity is built and removed right after, which keeps it from reaching activities built
        // later.
        EventBus.getDefault().postSticky(new EventBusBean("project", new ArrayList<>(), false));
        ProjectActivity project = Robolectric.buildActivity(ProjectActivity.class).setup().get();
        EventBus.getDefault().removeStickyEvent(EventBusBean.class);
        // Typing a keyword and then clearing it runs the filter over an empty source in both
        // directions, and the adapter must still report zero items.
        type(project, R.id.searchEdit, "金陵");
        type(project, R.id.searchEdit, "");
        assertEquals(0, ((RecyclerView) project.findViewById(R.id.businessRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void areasAreShownEditedAndShownAgainOnTheNextVisit() {
        MyServiceZoneActivity zone = fromMine("13800000001", R.id.llQY);
        waitFor("the provinces", () -> rows(zone, R.id.areaRecyclerView).equals(List.of("北京", "江苏省")));
        assertEquals(View.VISIBLE, zone.findViewById(R.id.base_forward).getVisibility());

        click(zone, R.id.base_forward);
        AreaActivity edit = start(waitForStart(zone));
        // The editor lists every province, three here against the two shown on the zone screen, so
        // the third one can be chosen before submitting.
        waitFor("every province", () -> rows(edit, R.id.businessRecyclerView).size() == 3);
        click(edit, R.id.selectImg);
        click(edit, R.id.submit);
        waitForToast("上传成功");
        assertTrue(edit.isFinishing());

        List<String> saved = new ArrayList<>();
        // Reads back supplier 1's areas as the server stored them; the six organization names are
        // the ones the submit sent, in that order.
        for (JsonElement area : server.supplier(1).getAsJsonArray("areas")) saved.add(area.getAsJsonObject().get("organizationName").getAsString());
        assertEquals(List.of("阳光花园小区", "书香苑小区", "玄武湖畔家园", "金陵新村", "虎丘新村", "西湖景苑"), saved);
        // The zone screen that opened the editor picks up the change once the editor finishes and
        // now lists the third province.
        waitFor("the new provinces", () -> rows(zone, R.id.areaRecyclerView).equals(List.of("北京", "江苏省", "浙江省")));

        // A second visit from the Mine tab must load the same three provinces, which shows the
        // change was saved and not only held by the first screen.
        MyServiceZoneActivity again = fromMine("13800000001", R.id.llQY);
        waitFor("the saved provinces", () -> rows(again, R.id.areaRecyclerView).equals(List.of("北京", "江苏省", "浙江省")));
    }
}
