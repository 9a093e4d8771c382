/*
 * Runs the onboarding screen through its four steps, and the QR web login, for suppliers at
 * different stages, each logged in against the test backend. open() checks that login routes to
 * this screen at the expected step. The current step's fragment in framelayout is then driven with
 * press(), tap() for the latest dialog, row() for list items and pick() for photos. pick() answers
 * the picker with a temporary PNG and waits for the upload. Saves are checked on the backend's
 * supplier record and, for uploads, by downloading the stored URL and comparing it with PNG.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.bean.LineOfBusinessBean;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.bradedex.houserepair.ui.fragment.MineFragment;
import com.bradedex.houserepair.utils.SPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.enitity.ThumbViewInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** J7 step routing and J24–J28: the four onboarding steps and the web login by QR code. */
public class EditInformationActivityTest extends BackendTestCase {

    /**
     * The bytes every picked photo holds; assertUploaded() compares downloads with them byte for
     * byte.
     */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    @Test
    public void stepTabsFollowTheSavedDataAndBackGoesToThePreviousStep() {
        // Supplier 4 resumes at step 3, which launches the area chooser straight away.
        EditInformationActivity activity = open("13800000004", 3);
        assertScreen(AreaActivity.class, waitForStart(activity));
        assertEquals("服务区域", title(activity));
        // The account tab does not open while this supplier is at step 3.
        click(activity, R.id.llAccount);
        assertEquals("服务区域", title(activity));

        // Step 2 is reachable; switching to it launches nothing, and its forward button opens the
        // scope chooser.
        click(activity, R.id.llSecope);
        assertEquals("业务范围", title(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.base_forward);
        assertScreen(LineOfBusunessNewActivity.class, shadowOf(activity).getNextStartedActivity());

        // Back goes one step at a time. Step 1 shows no photo hint, the same state pick() checks
        // after an upload, and back from there finishes the screen.
        click(activity, R.id.base_back);
        assertEquals("身份信息", title(activity));
        assertEquals(View.GONE, fragment(activity).getView().findViewById(R.id.photoHint).getVisibility());
        click(activity, R.id.base_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void step1UploadsDeletesPreviewsAndSavesTheLicence() throws Exception {
        // Supplier 2 starts at step 1 with the company name already filled.
        EditInformationActivity activity = open("13800000002", 1);
        View view = fragment(activity).getView();
        assertEquals("苏州恒固防水工程有限公司", text(view, R.id.companyNameEdit));
        pick(activity, view, R.id.takePhoto);
        // Deleting the photo restores the hint and makes next unclickable.
        press(view.findViewById(R.id.ivDelete));
        assertEquals(View.VISIBLE, view.findViewById(R.id.photoHint).getVisibility());
        assertTrue(!view.findViewById(R.id.next).isClickable());

        pick(activity, view, R.id.takeAlbum);
        // Clicking the photo opens the preview, whose first ThumbViewInfo URL is the uploaded
        // file.
        press(view.findViewById(R.id.photo));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertScreen(ImageLookActivity.class, preview);
        String url = ((ThumbViewInfo) preview.getParcelableArrayListExtra("com.previewlibrary.data").get(0)).getUrl();
        assertUploaded(url);

        // Next asks for confirmation; the submit moves to step 2 and its scope chooser.
        press(view.findViewById(R.id.next));
        tap(R.id.submit);
        assertScreen(LineOfBusunessNewActivity.class, waitForStart(activity));
        assertEquals("业务范围", title(activity));
        // The licence is saved as a JSON array of one URL.
        assertEquals("[\"" + url + "\"]", base(2).get("businessLicence").getAsString());
    }

    @Test
    public void steps1And4SaveWhenTheCachedProfileLacksTheRecord() throws Exception {
        Intent step1 = login("13800000002", "Test1234");
        // The cache is changed after login fills it and before the screen starts, so the screen
        // reads a profile without the base record.
        UserRegisterInfoBean info = SPUtil.getUserBaseInfo();
        info.setHfSupplierBasePo(null);
        SPUtil.putObject("userBaseInfo", info);
        EditInformationActivity activity = start(step1);
        View view = fragment(activity).getView();
        pick(activity, view, R.id.takeAlbum);
        press(view.findViewById(R.id.next));
        tap(R.id.submit);
        assertScreen(LineOfBusunessNewActivity.class, waitForStart(activity));
        // The save writes the new licence back into the cached profile.
        assertNotNull(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getBusinessLicence());

        Intent step4 = login("13800000005", "Test1234");
        info = SPUtil.getUserBaseInfo();
        // For step 4, the cached profile is given a bank record before the screen starts, and the
        // backend must end up with its bank id.
        UserRegisterInfoBean.HfSupplierBankPoBean bank = new UserRegisterInfoBean.HfSupplierBankPoBean();
        bank.setBankCardNumber("6217000010005555666");
        bank.setBankId("2");
        bank.setBankName("中国建设银行");
        info.setHfSupplierBankPo(bank);
        SPUtil.putObject("userBaseInfo", info);
        activity = start(step4);
        view = fragment(activity).getView();
        pick(activity, view, R.id.takeAlbum);
        ((CheckBox) view.findViewById(R.id.agreement)).setChecked(true);
        press(view.findViewById(R.id.next));
        tap(R.id.submit);
        waitFor("the submit hint", () -> ShadowDialog.getLatestDialog().findViewById(R.id.intoMyCenter) != null);
        assertEquals("2", server.supplier(5).getAsJsonObject("bank").get("bankId").getAsString());
    }

    @Test
    public void step2SavesThePickedScopeAndSelectGivesItBackAsATree() {
        // Supplier 3 resumes at step 2, which opens the scope chooser.
        EditInformationActivity activity = open("13800000003", 2);
        LineOfBusunessNewActivity chooser = start(waitForStart(activity));
        RecyclerView rows = chooser.findViewById(R.id.businessRecyclerView);
        // The three top-level categories load asynchronously.
        waitFor("the category tree", () -> rows.getAdapter().getItemCount() == 3);
        click(chooser, R.id.submit);
        assertEquals("请先选择业务范围", ShadowToast.getTextOfLatestToast());
        // The select-all button toggles: row 1 reads 全选 (all) and then nothing.
        click(chooser, R.id.selectImg);
        assertEquals("全选", text(row(rows, 1), R.id.number));
        click(chooser, R.id.selectImg);
        assertEquals("", text(row(rows, 1), R.id.number));

        // A row opens a dialog of its children; select-all there and submit marks the whole row.
        press(row(rows, 2));
        tap(R.id.selectImg);
        tap(R.id.submit);
        assertEquals("全选", text(row(rows, 2), R.id.number));
        press(row(rows, 0));
        tap(R.id.selectImg);
        // Ends with one child of row 0 picked, which the row shows as 已选择1项.
        press(row(dialogList(), 1));
        tap(R.id.submit);
        assertEquals("已选择1项", text(row(rows, 0), R.id.number));
        click(chooser, R.id.submit);
        assertTrue(chooser.isFinishing());

        // Saving step 2 confirms, uploads and moves on to step 3 with its area chooser.
        press(fragment(activity).getView().findViewById(R.id.next));
        tap(R.id.submit);
        waitForToast("上传成功");
        assertScreen(AreaActivity.class, waitForStart(activity));
        assertEquals("服务区域", title(activity));
        JsonArray business = server.supplier(3).getAsJsonArray("business");
        // The categoryId of every saved row, in order, as List.toString renders it.
        assertEquals("[11, 31, 32]", ids(business, "categoryId"));

        // A new login now routes this supplier to step 3.
        assertEquals(3, login("13800000003", "Test1234").getIntExtra("step", 0));
        // Login caches the scope again as a two-level tree: parents with a childrenList, each
        // child carrying its parentId.
        List<LineOfBusinessBean> tree = SPUtil.getUserBaseInfo().getHfSupplierBusinessPoList();
        assertEquals(2, tree.size());
        assertEquals("门窗维修", tree.get(1).getCategoryName());
        assertEquals("五金维修", tree.get(1).getChildrenList().get(1).getCategoryName());
        assertEquals("3", tree.get(1).getChildrenList().get(1).getParentId());
    }

    @Test
    public void step3PicksProjectsOfACityAndSavesThemAsTheServiceAreas() throws Exception {
        // Supplier 4 at step 3; the area chooser starts over the step.
        EditInformationActivity activity = open("13800000004", 3);
        AreaActivity area = start(waitForStart(activity));
        // Next with no areas yet is refused; the chooser's own submit is refused the same way
        // below.
        press(fragment(activity).getView().findViewById(R.id.next));
        assertEquals("请添加服务区域", ShadowToast.getTextOfLatestToast());
        RecyclerView provinces = area.findViewById(R.id.businessRecyclerView);
        waitFor("the provinces", () -> provinces.getAdapter().getItemCount() == 3);
        assertEquals("江苏省", text(row(provinces, 1), R.id.title));
        click(area, R.id.submit);
        assertEquals("请添加服务区域", ShadowToast.getTextOfLatestToast());

        // Province row 0 lists districts, not cities; submitting from that list asks for a city,
        // so the dialog is cancelled.
        press(row(provinces, 0));
        assertEquals("海淀区", text(row(dialogList(), 1), R.id.title));
        tap(R.id.submit);
        assertEquals("请选择项目所属市区", ShadowToast.getTextOfLatestToast());
        tap(R.id.cancel);
        // Province row 1 lists cities; picking the first and submitting opens the project list for
        // it.
        press(row(provinces, 1));
        assertEquals("苏州市", text(row(dialogList(), 1), R.id.title));
        press(row(dialogList(), 0));
        tap(R.id.submit);

        ProjectActivity project = start(waitForStart(area));
        RecyclerView projects = project.findViewById(R.id.businessRecyclerView);
        assertEquals(2, projects.getAdapter().getItemCount());
        click(project, R.id.submit);
        assertEquals("请添加项目", ShadowToast.getTextOfLatestToast());
        // The search narrows the two projects to the one matching 金陵.
        type(project, R.id.searchEdit, "金陵");
        click(project, R.id.search);
        assertEquals(1, projects.getAdapter().getItemCount());
        press(row(projects, 0));
        click(project, R.id.submit);
        assertTrue(project.isFinishing());
        // The chosen project is counted on its province row.
        assertEquals("已选择1项", text(row(provinces, 1), R.id.number));
        click(area, R.id.submit);
        // Waits for the chooser to finish, which hands the areas back to the step.
        waitFor("the areas back on the step", area::isFinishing);
        WebView picked = fragment(activity).getView().findViewById(R.id.map);
        // The step's map receives the picks as a getData call with one entry per province and its
        // project count.
        assertEquals("javascript:getData([{\"name\":\"江苏省\",\"count\":1}])", shadowOf(picked).getLastLoadedUrl());

        press(fragment(activity).getView().findViewById(R.id.next));
        tap(R.id.submit);
        waitForToast("上传成功");
        // Saving step 3 uploads, confirms and moves to step 4.
        assertEquals("提现账户", title(activity));
        JsonArray saved = server.supplier(4).getAsJsonArray("areas");
        assertEquals(1, saved.size());
        assertEquals("金陵新村", saved.get(0).getAsJsonObject().get("organizationName").getAsString());

        // Back on step 3, the saved areas are reloaded into the list and the map.
        click(activity, R.id.llArea);
        View view = fragment(activity).getView();
        RecyclerView shown = view.findViewById(R.id.areaRecyclerView);
        waitFor("the saved areas", () -> shown.getAdapter().getItemCount() == 1);
        WebView map = view.findViewById(R.id.map);
        assertEquals("javascript:getData([{\"name\":\"江苏省\",\"count\":1}])", shadowOf(map).getLastLoadedUrl());
        // The map page in the app's assets defines getData, so the loaded javascript URL has a
        // function to call.
        try (InputStream page = activity.getAssets().open("index.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("function getData(list)"));
        }
    }

    @Test
    public void step4ChecksEachFieldSavesTheAccountAndOpensTheMineTab() throws Exception {
        // Supplier 5 at step 4; the agreement is ticked so each earlier check shows its own toast.
        EditInformationActivity activity = open("13800000005", 4);
        View view = fragment(activity).getView();
        ((CheckBox) view.findViewById(R.id.agreement)).setChecked(true);
        next(view, "请输入账号");
        ((TextView) view.findViewById(R.id.bankNumberEdit)).setText("1234567");
        // A seven-digit number fails the format check; the toast text begins with a space.
        next(view, " 银行账号输入错误，请检查");
        ((TextView) view.findViewById(R.id.bankNumberEdit)).setText("6217000010005555666");
        next(view, "请选择对公银行");

        // The bank name comes from the search screen, which lists five banks.
        press(view.findViewById(R.id.rlBankName));
        SearchBankActivity banks = start(waitForStart(activity));
        RecyclerView list = banks.findViewById(R.id.recyclerView);
        waitFor("the banks", () -> list.getAdapter().getItemCount() == 5);
        // An empty search is refused with a toast.
        click(banks, R.id.search);
        assertEquals("请输入项目名称", ShadowToast.getTextOfLatestToast());
        type(banks, R.id.searchEdit, "建设");
        click(banks, R.id.search);
        assertEquals(1, list.getAdapter().getItemCount());
        // Picking a bank closes the search and fills the step's bank name.
        press(row(list, 0));
        assertTrue(banks.isFinishing());
        assertEquals("中国建设银行", text(view, R.id.bankNameEdit));

        // With the bank set, the permit photo is checked next, then the agreement.
        next(view, "请上传开户许可证");
        pick(activity, view, R.id.takeAlbum);
        ((CheckBox) view.findViewById(R.id.agreement)).setChecked(false);
        next(view, "请阅读并同意《补位单位入驻协议》");
        ((CheckBox) view.findViewById(R.id.agreement)).setChecked(true);
        press(view.findViewById(R.id.next));
        tap(R.id.submit);
        // A successful save shows a hint dialog whose intoMyCenter button leads on.
        waitFor("the submit hint", () -> ShadowDialog.getLatestDialog().findViewById(R.id.intoMyCenter) != null);

        JsonObject supplier = server.supplier(5);
        // Step 4 sets settledStatus to 4 and stores the permit as a JSON array of uploaded URLs.
        assertEquals(4, supplier.get("settledStatus").getAsInt());
        JsonObject bank = supplier.getAsJsonObject("bank");
        assertEquals("6217000010005555666", bank.get("bankCardNumber").getAsString());
        assertEquals("2", bank.get("bankId").getAsString());
        assertUploaded(JsonParser.parseString(bank.get("openPermit").getAsString()).getAsJsonArray().get(0).getAsString());

        // The hint button opens the main screen with step 2 and closes this one, and the main
        // screen shows the Mine tab.
        tap(R.id.intoMyCenter);
        Intent main = waitForStart(activity);
        assertScreen(MainActivity.class, main);
        assertEquals(2, main.getIntExtra("step", 0));
        assertTrue(activity.isFinishing());
        MainActivity mine = start(main);
        assertTrue(mine.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment) instanceof MineFragment);
    }

    @Test
    public void scanningTheWebsQrCodeLogsTheSupplierInThere() throws Exception {
        // Supplier 3 at step 2; the chooser launch is consumed so that the next launch read is the
        // scanner.
        EditInformationActivity activity = open("13800000003", 2);
        waitForStart(activity);
        press(fragment(activity).getView().findViewById(R.id.scanCode));
        Intent scan = waitForStart(activity);
        // The scanner is built with the captured intent so that frames can be fed to its camera
        // view directly.
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        ZXingView camera = scanner.findViewById(R.id.zxingview);
        // A QR code without the expected JSON is refused, and the scanner stays open.
        camera.decodeFrame(qr("https://example.com/login"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未扫描到有效参数", ShadowToast.getTextOfLatestToast());
        assertTrue(!scanner.isFinishing());

        // A code with qrcodeId closes the scanner with RESULT_OK; its result is then handed to the
        // step as if returned.
        camera.decodeFrame(qr("{\"qrcodeId\":\"web-42\",\"ischeck\":\"supplier\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        // Confirming logs supplier 3 in for that web code on the backend.
        tap(R.id.submit);
        waitFor("the web login", () -> server.qrcodeSupplier("web-42") != null);
        assertEquals(3, (int) server.qrcodeSupplier("web-42"));

        // Code web-7 is first used by supplier 1, so a second login with it is refused.
        server.store().qrcodeLogin(server.store().accountOf(server.store().tokenFor("13800000001")), Collections.singletonMap("qrcodeId", "web-7"));
        Intent used = new Intent().putExtra("qrcodeId", "web-7");
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, used);
        tap(R.id.submit);
        waitForToast("二维码已失效，请刷新后重试");
        // The earlier supplier stays recorded for the code.
        assertEquals(1, (int) server.qrcodeSupplier("web-7"));
    }

    // ---------------------------------------------------------------- helpers

    private EditInformationActivity open(String phone, int step) {
        // Login returns the intent for the screen the supplier is routed to; it must be this
        // screen at the expected step.
        Intent intent = login(phone, "Test1234");
        assertScreen(EditInformationActivity.class, intent);
        assertEquals(step, intent.getIntExtra("step", 0));
        return start(intent);
    }

    private static Fragment fragment(EditInformationActivity activity) {
        // The current step's fragment sits in framelayout.
        return activity.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.base_title)).getText().toString();
    }

    private static void press(View view) {
        // Idles the main looper so that whatever the click posted has run.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the dialog shown last. */
    private static void tap(int id) {
        press(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static RecyclerView dialogList() {
        // The list inside the last dialog, used by the scope and area pickers.
        return ShadowDialog.getLatestDialog().findViewById(R.id.businessRecyclerView);
    }

    /** The row view at a position, laid out so it can be clicked. */
    private static View row(RecyclerView list, int position) {
        // Measures and lays out at 1080 by 4000 px so the holder for the position exists; without
        // this, findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void next(View step, String toast) {
        // Presses next and expects the given validation toast.
        press(step.findViewById(R.id.next));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Takes (takePhoto) or picks (takeAlbum) a photo: the picker's result intent goes back as the user's pick, and the upload finishes. */
    private static void pick(Activity activity, View step, int source) throws Exception {
        Thread.sleep(900); // the picker ignores a second open within 800 ms
        // The hint opens the source dialog, and tapping the source launches the picker.
        press(step.findViewById(R.id.photoHint));
        tap(source);
        Intent picker = waitForStart(activity);
        // The picker's intent must resolve to a registered activity.
        assertNotNull("the picker's screen is registered", activity.getPackageManager().resolveActivity(picker, 0));
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        // Returns one picked photo whose path and compressed path both point at the temp PNG.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The delete icon appears once the upload has finished, and by then the hint is hidden.
        waitFor("the upload", () -> step.findViewById(R.id.ivDelete).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, step.findViewById(R.id.photoHint).getVisibility());
    }

    private static void assertUploaded(String url) throws Exception {
        // Downloads the stored URL and requires exactly the PNG bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(java.util.Arrays.equals(PNG, in.readAllBytes()));
        }
    }

    private JsonObject base(int supplierId) {
        return server.supplier(supplierId).getAsJsonObject("base");
    }

    /**
     * Formats the key of each row as a list, for example [11, 31, 32].
     */
    private static String ids(JsonArray rows, String key) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) ids.add(rows.get(i).getAsJsonObject().get(key).getAsString());
        return ids.toString();
    }

    private static Bitmap qr(String text) throws Exception {
        // Encodes the text as a 240 by 240 QR matrix and paints each cell black or white into a
        // bitmap for decodeFrame.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return frame;
    }
}
