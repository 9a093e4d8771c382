/*
 * Walks supplier 8 from the unpaid label on the main screen, through the payment screen, and back.
 * Screenshots come from pick(), which answers the picker's request with temporary files, and
 * photos() counts the grid including its add tile. After submitting, the test reads the backend's
 * supplier status and deposit record and resumes the main screen to see the review label. It then
 * moves the status on and opens the deposit records.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** J35: paying the deposit from the Mine tab with up to three transfer screenshots; the server then holds it for review. */
public class CashPaymentActivityTest extends BackendTestCase {

    /**
     * Holds the fake screenshot files; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static View photo(Activity activity, int position, int id) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The grid fills after layout, so the holder may not exist yet.
        waitFor("photo " + position, () -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static int photos(Activity activity) {
        // The count includes the add tile, so three screenshots give 4.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** The picker is the library's screen: its result comes back as the user's pick. */
    private void pick(Activity activity, int count) throws Exception {
        // Chooses the album in the source dialog, and the idle lets the resulting launch run.
        ShadowDialog.getLatestDialog().findViewById(R.id.takeAlbum).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started;
        // Skips queued launches until one with request code 909 turns up; the result goes back
        // through that one.
        do started = shadowOf(activity).getNextStartedActivityForResult(); while (started.requestCode != 909);
        List<LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            LocalMedia m = new LocalMedia();
            // Each file starts with the PNG signature and ends with its index, so the picks
            // differ.
            m.setCompressPath(Files.write(folder.newFile().toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i}).toString());
            media.add(m);
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
    }

    @Test
    public void depositIsPaidWithScreenshotsAndAwaitsReview() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, login("13800000008", "Test1234")).setup();
        waitFor("the label", () -> "立即缴纳".equals(text(main.get(), R.id.status)));
        click(main.get(), R.id.status);
        CashPaymentActivity pay = start(waitForStart(main.get()));
        assertEquals("5000.00", text(pay, R.id.money));

        click(pay, R.id.submit);
        // Refused for missing screenshots even though the agreement is also unticked at this
        // point.
        assertEquals("请上传截图", ShadowToast.getTextOfLatestToast());
        photo(pay, 0, R.id.img).performClick();
        pick(pay, 3);
        waitFor("three screenshots", () -> photos(pay) == 4);
        // Position 3 is the add tile; with three screenshots it shows the limit toast instead of
        // the picker.
        photo(pay, 3, R.id.img).performClick();
        assertEquals("最多上传3张照片", ShadowToast.getTextOfLatestToast());
        photo(pay, 0, R.id.ivDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the first screenshot leaves two pictures plus the add tile.
        assertEquals(3, photos(pay));

        ((CheckBox) pay.findViewById(R.id.agreement)).setChecked(true);
        click(pay, R.id.submit);
        // Confirms in the dialog that the submit opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitForToast("上传成功");
        assertTrue(pay.isFinishing());
        // The payment moves the supplier's settled status to 6 and stores the two remaining
        // screenshots in the record's payBill JSON array.
        assertEquals(6, server.supplier(8).get("settledStatus").getAsInt());
        JsonObject record = server.store().depositRecords(8).get(0).getAsJsonObject();
        assertEquals(2, JsonParser.parseString(record.get("payBill").getAsString()).getAsJsonArray().size());

        // Pausing and resuming makes the main screen reload its label.
        main.pause().resume();
        waitFor("the review", () -> "审核中...".equals(text(main.get(), R.id.status)));
        // After the backend status is set to 7, the deposit screen shows the paid 5000.00 record.
        server.setSettledStatus(8, 7);
        click(main.get(), R.id.llBZJ);
        CashDepositActivity deposit = start(waitForStart(main.get()));
        RecyclerView records = deposit.findViewById(R.id.recyclerView);
        waitFor("the record", () -> records.getChildCount() == 1);
        assertEquals("+5000.00", ((TextView) records.getChildAt(0).findViewById(R.id.amount)).getText().toString());
    }
}
