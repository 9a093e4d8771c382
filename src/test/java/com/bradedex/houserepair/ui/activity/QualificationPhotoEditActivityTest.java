/*
 * Exercises the read-only qualification photo screen reached from the Mine tab and the edit screen
 * opened from its title bar. tapInDialog waits for a showing dialog that holds a given view and
 * presses it. pick opens the gallery from that dialog and hands back a PictureSelector result
 * built from small files in a temporary folder. cell waits for a grid position to be bound before
 * reaching into it. The tests check the validation toasts, what the server stores for the licence
 * and certifications, and what the next visit shows.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.bradedex.houserepair.utils.SPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J31: the qualification photos from the Mine tab, and editing them: the licence and up to 50 certifications. */
public class QualificationPhotoEditActivityTest extends BackendTestCase {

    /**
     * Gives each test its own directory for the fake photos, which JUnit deletes afterwards, so
     * picked files never collide between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A position that RecyclerView has not bound yet returns a null holder, so this waits for the
     * holder first, then looks it up again and returns its child with the given id.
     */
    private static View cell(Activity activity, int recyclerId, int position, int id) {
        RecyclerView grid = activity.findViewById(recyclerId);
        waitFor("cell " + position, () -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Counts adapter items, not laid-out children; on the edit screen this includes one trailing
     * add tile, so two certifications there count as 3.
     */
    private static int count(Activity activity, int recyclerId) {
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /**
     * Polls until the latest dialog is showing and holds the id, because the dialog can appear
     * after the click that opened it. Idling the main looper after the press runs the work the
     * click posted.
     */
    private static void tapInDialog(int id) {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker is the library's screen: its result comes back as the user's pick. */
    private void pick(Activity activity, int photos) throws Exception {
        Thread.sleep(900); // the picker ignores a second opening within 800 ms as a double tap
        tapInDialog(R.id.takeAlbum);
        ShadowActivity.IntentForResult started;
        // Drains started activities until one with request code 909 appears, skipping launches
        // queued before the picker; if the queue empties first, started is null and the loop
        // throws a NullPointerException.
        do started = shadowOf(activity).getNextStartedActivityForResult(); while (started.requestCode != 909);
        Intent picker = started.intent;
        List<LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            LocalMedia m = new LocalMedia();
            // Each fake photo is a five-byte file: the first four bytes of the PNG signature, then
            // the loop index, so every picked file has different content.
            m.setCompressPath(Files.write(folder.newFile().toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i}).toString());
            media.add(m);
        }
        // Delivers the result through the shadow as if the library's screen had returned it, so
        // the app's own result handling runs.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
    }

    @Test
    public void licenceAndCertificationsAreUploadedSavedAndShownOnTheNextVisit() throws Exception {
        QualificationPhotoActivity photos = fromMine("13800000001", R.id.llZZ);
        // The seeded profile shows one licence photo and two certifications; this read-only screen
        // has no add tile.
        assertEquals(1, count(photos, R.id.businessLicenseRecyclerView));
        assertEquals(2, count(photos, R.id.qualificationRecyclerView));
        click(photos, R.id.base_forward);
        QualificationPhotoEditActivity edit = start(waitForStart(photos));

        // Deleting the only licence photo makes the next submit stop at the licence-required
        // toast.
        cell(edit, R.id.businessLicenseRecyclerView, 0, R.id.ivDelete).performClick();
        click(edit, R.id.submit);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        cell(edit, R.id.businessLicenseRecyclerView, 0, R.id.img).performClick();
        pick(edit, 1);
        // After the pick the grid holds one cell again and its takePhoto placeholder is hidden,
        // which means the cell shows a photo instead of the add state.
        waitFor("the licence", () -> count(edit, R.id.businessLicenseRecyclerView) == 1
                && cell(edit, R.id.businessLicenseRecyclerView, 0, R.id.takePhoto).getVisibility() == View.GONE);
        // Position 2 is the add tile after the two existing certifications; picking two photos
        // there takes the grid from 3 to 5 items: 2 kept, 2 new, 1 add tile.
        cell(edit, R.id.qualificationRecyclerView, 2, R.id.img).performClick();
        pick(edit, 2);
        waitFor("the certifications", () -> count(edit, R.id.qualificationRecyclerView) == 5);

        click(edit, R.id.submit);
        // The first submit opens a confirm dialog, and that dialog's own submit button sends the
        // change.
        tapInDialog(R.id.submit);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        // The server keeps both lists as JSON strings inside the base record, so each string is
        // parsed again to count its entries.
        JsonArray licence = JsonParser.parseString(server.supplier(1).getAsJsonObject("base").get("businessLicence").getAsString()).getAsJsonArray();
        JsonArray certifications = JsonParser.parseString(server.supplier(1).getAsJsonObject("base").get("certifications").getAsString()).getAsJsonArray();
        assertEquals(1, licence.size());
        // The new licence URL contains /upload/, so the picked file was uploaded before the save
        // and not stored as a local path.
        assertTrue(licence.get(0).getAsString().contains("/upload/"));
        // Four certifications: the two seeded ones plus the two picked; the add tile is not saved.
        assertEquals(4, certifications.size());

        QualificationPhotoActivity again = fromMine("13800000001", R.id.llZZ);
        assertEquals(1, count(again, R.id.businessLicenseRecyclerView));
        // A fresh visit reads the saved state back: one licence and four certifications, with no
        // add tile on this screen.
        assertEquals(4, count(again, R.id.qualificationRecyclerView));
    }

    @Test
    public void aProfileWithoutItsBaseRecordIsSavedAndRemovedPhotosLeave() throws Exception {
        MainActivity main = start(login("13800000001", "Test1234"));
        click(main, R.id.activity_main_radio_button_mine);
        click(main, R.id.llZZ);
        // The viewing screen is kept as a controller so that it can be paused and resumed later to
        // show the saved result.
        ActivityController<QualificationPhotoActivity> view = Robolectric.buildActivity(QualificationPhotoActivity.class, waitForStart(main)).setup();
        UserRegisterInfoBean cached = SPUtil.getUserBaseInfo();
        // Clears the base record from the cached profile before the editor opens, so the editor
        // starts from a profile without its base part.
        cached.setHfSupplierBasePo(null);
        SPUtil.putObject("userBaseInfo", cached);
        click(view.get(), R.id.base_forward);
        QualificationPhotoEditActivity edit = start(waitForStart(view.get()));
        cell(edit, R.id.businessLicenseRecyclerView, 0, R.id.img).performClick();
        pick(edit, 1);
        waitFor("the licence", () -> cell(edit, R.id.businessLicenseRecyclerView, 0, R.id.takePhoto).getVisibility() == View.GONE);
        click(edit, R.id.submit);
        tapInDialog(R.id.submit);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        // Pausing and resuming the viewing screen makes it show the saved data: the picked
        // licence, and no certifications, because the editor started without the seeded ones.
        view.pause().resume();
        assertEquals(1, count(view.get(), R.id.businessLicenseRecyclerView));
        assertEquals(0, count(view.get(), R.id.qualificationRecyclerView));
    }

    @Test
    public void fiftyCertificationsAreTheMost() {
        // Writes fifty copies of one uploaded URL straight into the store, so the limit is reached
        // without picking any photos.
        JsonArray fifty = new JsonArray();
        for (int i = 0; i < 50; i++) fifty.add(server.baseUrl() + "upload/seed-photo.png");
        server.store().updateBase(server.store().accountOf(server.tokenFor("13800000001")), Map.of("certifications", fifty.toString()));
        QualificationPhotoActivity photos = fromMine("13800000001", R.id.llZZ);
        click(photos, R.id.base_forward);
        QualificationPhotoEditActivity edit = start(waitForStart(photos));
        // 51 items: the fifty certifications plus the add tile at position 50.
        assertEquals(51, count(edit, R.id.qualificationRecyclerView));
        // Tapping the add tile while fifty certifications are present shows the limit toast.
        cell(edit, R.id.qualificationRecyclerView, 50, R.id.img).performClick();
        assertEquals("最多上传50张", ShadowToast.getTextOfLatestToast());
    }
}
