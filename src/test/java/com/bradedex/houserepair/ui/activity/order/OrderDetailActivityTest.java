/*
 * Opens orders from the home screen's status tiles and checks the detail screen. It covers the
 * header text, plan rows, status-log and call dialogs, a template download through the app's
 * FileProvider, photo preview, and the submit flows for plan, acceptance and settlement. open
 * walks from home through the order list to the loaded detail. row forces a layout so a holder
 * exists at a position. pick imitates the picture library's gallery result, and submit confirms
 * the dialog and waits for the success toast. Each flow ends by reading the order status and
 * records the fake server saved.
 */
package com.bradedex.houserepair.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.Provider.MyFileProvider;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.adapter.SchemeAdapter;
import com.bradedex.houserepair.bean.OrderBean;
import com.bradedex.houserepair.ui.activity.ImageLookActivity;
import com.bradedex.houserepair.ui.activity.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.enitity.IThumbViewInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** J16–J19 and J40: an order's detail, its dialogs and downloads, and the plan, acceptance and settlement steps. */
public class OrderDetailActivityTest extends BackendTestCase {

    @Test
    public void detailShowsHeaderSectionsLogCallDownloadAndPreview() throws Exception {
        // Order 2006 is opened from the rlDKC tile; its seeded state has a review note and three
        // plan rows to inspect.
        OrderDetailActivity detail = open(R.id.rlDKC, 2006);
        assertEquals(server.order(2006).get("orderCode").getAsString(), text(detail, R.id.number));
        assertEquals("1栋1单元601", text(detail, R.id.address));
        assertEquals("周专员  13900000001", text(detail, R.id.commissioner));
        assertEquals("审核不通过", text(detail, R.id.status));
        assertEquals("审核备注：方案报价偏高，请调整后重新提交", text(detail, R.id.note));
        RecyclerView scheme = detail.findViewById(R.id.schemeRecyclerView);
        assertEquals(3, scheme.getAdapter().getItemCount());
        assertEquals("维修方案", ((TextView) row(scheme, 0).findViewById(R.id.resourceName)).getText().toString());

        // The status row opens a log dialog with two entries; it is closed with cancel so that the
        // call dialog becomes the latest dialog next.
        click(detail, R.id.rlStatus);
        RecyclerView log = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(2, log.getAdapter().getItemCount());
        assertEquals("房修专员审核维修方案不通过", ((TextView) row(log, 0).findViewById(R.id.status)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();

        click(detail, R.id.call);
        // Confirming the call dialog starts a dial intent for the commissioner's number shown in
        // the header.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals("tel:13900000001", shadowOf(detail).getNextStartedActivity().getDataString());

        row(scheme, 0).findViewById(R.id.download).performClick();
        // The download ends in a share chooser; the file travels as a content URI in the wrapped
        // intent's EXTRA_STREAM, with the fileprovider authority.
        Intent chooser = waitForStart(detail);
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bradedex.houserepair.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("维修方案模板.docx"));
        // Builds the provider from the manifest entry for the URI's authority, so its query
        // resolves the same paths the app handed out.
        MyFileProvider provider = Robolectric.buildContentProvider(MyFileProvider.class).create(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveContentProvider(uri.getAuthority(), PackageManager.GET_META_DATA)).get();
        try (Cursor file = provider.query(uri, null, null, null, null)) {
            file.moveToFirst();
            assertEquals("维修方案模板.docx", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The size the provider reports must equal the byte length of the stored template,
            // which shows the whole file was written.
            assertEquals(server.store().file("tpl-plan.docx").bytes.length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }

        RecyclerView photos = row(scheme, 0).findViewById(R.id.photoRecyclerView);
        row(photos, 0).findViewById(R.id.img).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertScreen(ImageLookActivity.class, preview);
        // The preview library gets the image list as a parcelable extra under its own key; the
        // first entry is the seeded photo URL on the fake server.
        ArrayList<IThumbViewInfo> images = preview.getParcelableArrayListExtra("com.previewlibrary.data");
        assertEquals(server.baseUrl() + "upload/seed-photo.png", images.get(0).getUrl());
        ImageLookActivity look = start(preview);
        // The image is reached by position, as the first child of the first child of the content
        // root, so a change to that view tree breaks this lookup.
        ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) look.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The image loads asynchronously, so the wait ends only once a drawable is set.
        waitFor("the image", () -> image.getDrawable() != null);
    }

    @Test
    public void planIsSubmittedWithPhotos() throws Exception {
        // Order 2004 is waiting for its plan; submitting before any photo is picked shows the
        // plan-required toast.
        OrderDetailActivity detail = open(R.id.rlDKC, 2004);
        assertEquals("待提交方案", text(detail, R.id.status));
        click(detail, R.id.submit);
        assertEquals("请上传维修方案", ShadowToast.getTextOfLatestToast());
        RecyclerView scheme = detail.findViewById(R.id.schemeRecyclerView);
        SchemeAdapter rows = (SchemeAdapter) scheme.getAdapter();
        // Only the first two plan rows get a photo, picked from position 0 of each row's photo
        // grid; each wait lasts until that row's item holds a PoListBean.
        for (int i = 0; i < 2; i++) {
            int index = i;
            pick(detail, row(row(scheme, i).findViewById(R.id.photoRecyclerView), 0), 1);
            waitFor("the upload", () -> rows.getItem(index).getPoListBean() != null);
        }
        submit(detail);
        // After the plan submit the order's status is 41, and the same number is stamped on every
        // saved document record.
        assertEquals(41, server.order(2004).get("status").getAsInt());
        JsonArray saved = server.store().orderDocuments(2004);
        assertEquals(3, saved.size());
        for (JsonElement record : saved) {
            JsonObject r = record.getAsJsonObject();
            assertEquals(41, r.get("orderStatus").getAsInt());
            // Three records are saved although only two rows got photos: documentId 3 keeps a URL
            // outside /upload/, while the other two hold uploaded URLs.
            assertEquals(r.get("documentId").getAsInt() == 3, !r.get("documentUrl").getAsString().contains("/upload/"));
        }
    }

    @Test
    public void acceptanceIsAppliedForWithPhotos() throws Exception {
        // Order 2010 is waiting for acceptance; submitting with no photos shows the
        // acceptance-photo toast.
        OrderDetailActivity detail = open(R.id.rlDYS, 2010);
        assertEquals("待验收", text(detail, R.id.status));
        click(detail, R.id.submit);
        assertEquals("请上传申请验收图片", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = detail.findViewById(R.id.clearingRecyclerView);
        // Two photos picked from the grid's first tile take it to three items, which the wait
        // checks.
        pick(detail, row(grid, 0), 2);
        waitFor("the upload", () -> grid.getAdapter().getItemCount() == 3);
        submit(detail);
        assertEquals(71, server.order(2010).get("status").getAsInt());
        // acceptanceInfo is a JSON array stored as a string; it must hold two entries and contain
        // an uploaded URL on the fake server.
        String info = server.store().orderAcceptances(2010).get(0).getAsJsonObject().get("acceptanceInfo").getAsString();
        assertEquals(2, JsonParser.parseString(info).getAsJsonArray().size());
        assertTrue(info.contains(server.baseUrl() + "upload/"));
    }

    @Test
    public void settlementIsReappliedForWithItsDocuments() throws Exception {
        // Order 2015's settlement was turned down, so its first settlement row already holds a
        // document from the earlier request.
        OrderDetailActivity detail = open(R.id.rlYYS, 2015);
        assertEquals("结算申请不通过", text(detail, R.id.status));
        assertEquals("审核备注：结算清单缺少业主签字页", text(detail, R.id.note));
        RecyclerView settle = detail.findViewById(R.id.clearingRecyclerView);
        SchemeAdapter rows = (SchemeAdapter) settle.getAdapter();
        RecyclerView photos = row(settle, 0).findViewById(R.id.photoRecyclerView);
        // The add tile is the last cell of the first row's photo grid; one more photo gives that
        // row's documentUrl array two entries.
        pick(detail, row(photos, photos.getAdapter().getItemCount() - 1), 1);
        waitFor("the upload", () -> JsonParser.parseString(rows.getItem(0).getPoListBean().getDocumentUrl()).getAsJsonArray().size() == 2);
        submit(detail);
        // The reapplication sets status 91; among the saved records, the one with status 91 and
        // documentId 1 must list both photos.
        assertEquals(91, server.order(2015).get("status").getAsInt());
        String plan = null;
        for (JsonElement record : server.store().orderDocuments(2015)) {
            JsonObject r = record.getAsJsonObject();
            if (r.get("orderStatus").getAsInt() == 91 && r.get("documentId").getAsInt() == 1) plan = r.get("documentUrl").getAsString();
        }
        assertEquals(2, JsonParser.parseString(plan).getAsJsonArray().size());
    }

    /** Taps an add tile, picks the gallery in the dialog, and hands back the library's result with this many photos. */
    private void pick(OrderDetailActivity detail, View addTile, int count) throws Exception {
        Thread.sleep(900); // the library ignores a second open within 800 ms
        addTile.findViewById(R.id.img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takeAlbum).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity started for a result must be in the picture library's package, which shows
        // that the album choice launched the picker.
        assertTrue(shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName().startsWith("com.luck.picture"));
        List<LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each fake photo is a temporary copy of the server's seed-photo bytes, so the upload
            // carries a real image; the path and the compress path both point at it.
            File file = File.createTempFile("photo", ".png");
            Files.write(file.toPath(), server.store().file("seed-photo.png").bytes);
            LocalMedia m = new LocalMedia();
            m.setPath(file.getPath());
            m.setCompressPath(file.getPath());
            media.add(m);
        }
        // The result goes straight into onActivityResult with request code 909 and RESULT_OK, the
        // way the gallery's answer would arrive.
        detail.onActivityResult(909, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
    }

    /** Submits through the confirm dialog and waits for the app's success toast and finish. */
    private void submit(OrderDetailActivity detail) {
        click(detail, R.id.submit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog shows its question in the view with the id phone.
        assertEquals("确定提交？", ((TextView) confirm.findViewById(R.id.phone)).getText().toString());
        confirm.findViewById(R.id.submit).performClick();
        waitForToast("提交成功");
        assertTrue(detail.isFinishing());
    }

    /**
     * The tile chooses which status list opens; the detail is reached by tapping that order's row
     * in the list.
     */
    private OrderDetailActivity open(int tile, int orderId) {
        MainActivity home = start(login("13800000001", "Test1234"));
        click(home, tile);
        OrderListActivity list = start(shadowOf(home).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the list", () -> rows.getAdapter().getItemCount() > 0);
        List<?> data = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        // Walks the adapter data until an OrderBean's orderId equals the id as text; an id missing
        // from the list runs past the end and throws IndexOutOfBoundsException.
        int position = 0;
        while (!((OrderBean) data.get(position)).getOrderId().equals("" + orderId)) position++;
        row(rows, position).performClick();
        OrderDetailActivity detail = start(shadowOf(list).getNextStartedActivity());
        // The detail is ready once its root view is visible and the status text is filled, which
        // happens after the server answers.
        waitFor("the detail", () -> detail.findViewById(R.id.rlParent).getVisibility() == View.VISIBLE
                && !text(detail, R.id.status).isEmpty());
        return detail;
    }

    /**
     * Measures and lays the list out at 1080×1920 before asking for the holder, because without a
     * layout pass findViewHolderForAdapterPosition can return null; a position outside that area
     * can still return null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
