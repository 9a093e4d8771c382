/*
 * Covers viewing and editing a supplier's contacts, reached from the Mine tab, against the test
 * backend. The main test checks the required fields one by one, then saves. It compares the
 * backend's supplier record and resumes the view screen to see the new values. tapPlace() and
 * tapView() drive the region dialogs, which fill their lists asynchronously. The other two tests
 * cover a cancelled region pick and a supplier without an address.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J32: the contacts from the Mine tab, and editing them: name, phones added and removed, region, address, email. */
public class ContactsEditActivityTest extends BackendTestCase {

    /**
     * Logs in, opens the Mine tab, taps the given entry and returns the intent the main screen
     * launched, unstarted, so a caller can build it with a controller.
     */
    private Intent mineEntry(String phone, int entry) {
        MainActivity main = start(login(phone, "Test1234"));
        click(main, R.id.activity_main_radio_button_mine);
        click(main, entry);
        return waitForStart(main);
    }

    private static View phoneRow(Activity activity, int position, int id) {
        RecyclerView rows = activity.findViewById(R.id.phoneRecyclerView);
        // Rows appear after layout, so this waits for the holder first.
        waitFor("phone row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void tapView(View view) {
        view.performClick();
        // Idling runs the work the click posted to the main looper before the test reads the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a place in the province, city and district dialog once its list shows it. */
    private static void tapPlace(String name) {
        // A one-slot array lets the lambda hand the found row out; if several rows match, the last
        // one is kept.
        View[] row = new View[1];
        waitFor(name, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dismissed dialogs stay in the shown list, so only those still showing are
                // searched.
                RecyclerView list = dialog.isShowing() ? dialog.findViewById(R.id.locationRecyclerView) : null;
                for (int i = 0; list != null && i < list.getChildCount(); i++) {
                    if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.address)).getText().toString())) row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        tapView(row[0]);
    }

    private void submitFails(ContactsEditActivity edit, String toast) {
        click(edit, R.id.submit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsAreCheckedSavedAndShownOnTheNextVisit() {
        // Built through a controller so the view screen can be paused and resumed at the end.
        ActivityController<ContactsActivity> view = Robolectric.buildActivity(ContactsActivity.class, mineEntry("13800000001", R.id.rlCompanyName)).setup();
        ContactsActivity contacts = view.get();
        assertEquals("王建国", text(contacts, R.id.name));
        assertEquals("江苏省南京市玄武区珠江路88号", text(contacts, R.id.location));
        // Supplier 1 starts with two phone numbers.
        assertEquals(2, ((RecyclerView) contacts.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.base_forward).getVisibility());
        click(contacts, R.id.base_forward);
        ContactsEditActivity edit = start(waitForStart(contacts));

        // Each field is blanked or made wrong in turn, and the submit toast must name that field.
        type(edit, R.id.name, "");
        submitFails(edit, "请输入联系人姓名");
        type(edit, R.id.name, "李四");
        // Tapping the second row's button removes it; the one row left then offers 增加 (add).
        tapView(phoneRow(edit, 1, R.id.editPhone));
        assertEquals("增加", ((TextView) phoneRow(edit, 0, R.id.editPhone)).getText().toString());
        // Adding gives a blank second row, so the next submit asks for a phone number.
        tapView(phoneRow(edit, 0, R.id.editPhone));
        submitFails(edit, "请输入联系人电话");
        ((TextView) phoneRow(edit, 1, R.id.number)).setText("13900000000");
        click(edit, R.id.rlLocation);
        // Province, city and district come from successive dialogs, and the screen joins their
        // names.
        tapPlace("浙江省");
        tapPlace("杭州市");
        tapPlace("西湖区");
        assertEquals("浙江省杭州市西湖区", text(edit, R.id.location));
        type(edit, R.id.locationDetail, "");
        submitFails(edit, "请输入详细地址");
        type(edit, R.id.locationDetail, "文三路1号");
        type(edit, R.id.Email, "");
        submitFails(edit, "请输入电子邮箱");
        // An address with no dot after the @ is refused as malformed.
        type(edit, R.id.Email, "li@example");
        submitFails(edit, "请输入正确的电子邮箱");
        type(edit, R.id.Email, "li@example.com");
        click(edit, R.id.submit);
        // Saving needs a second tap in the confirmation dialog.
        tapView(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());

        JsonObject saved = server.supplier(1);
        assertEquals("李四", saved.getAsJsonObject("contact").get("contactPerson").getAsString());
        assertEquals("li@example.com", saved.getAsJsonObject("contact").get("contactEmail").getAsString());
        // Both numbers are stored together in contactNumber, the kept one before the new one.
        assertTrue(saved.get("contactNumber").getAsString().matches(".*13800000001.*13900000000.*"));
        assertEquals("330106", saved.getAsJsonObject("base").get("actualAreaId").getAsString());
        assertEquals("文三路1号", saved.getAsJsonObject("base").get("actualAddress").getAsString());

        // Resuming makes the view screen reload, so it shows the saved values.
        view.pause().resume();
        assertEquals("李四", text(contacts, R.id.name));
        assertEquals("li@example.com", text(contacts, R.id.Email));
        // The shown location is the region followed by the detail address.
        assertEquals("浙江省杭州市西湖区文三路1号", text(contacts, R.id.location));
        // Still two numbers: one removed and one added.
        assertEquals(2, ((RecyclerView) contacts.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aCancelledRegionPickLeavesTheRegionAsShown() {
        ContactsActivity contacts = fromMine("13800000001", R.id.rlCompanyName);
        click(contacts, R.id.base_forward);
        ContactsEditActivity edit = start(waitForStart(contacts));
        click(edit, R.id.rlLocation);
        tapPlace("浙江省");
        // Cancels whichever showing dialog has a cancel button, abandoning the pick after the
        // province.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing() && dialog.findViewById(R.id.cancel) != null) tapView(dialog.findViewById(R.id.cancel));
        click(edit, R.id.submit);
        tapView(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        waitForToast("修改成功");
        // The abandoned pick must not reach the save, so actualProvinceId keeps the value 320000.
        assertEquals("320000", server.supplier(1).getAsJsonObject("base").get("actualProvinceId").getAsString());
    }

    @Test
    public void anAddressMustBeChosen() {
        ContactsActivity contacts = fromMine("13800000008", R.id.rlCompanyName);
        click(contacts, R.id.base_forward);
        ContactsEditActivity edit = start(waitForStart(contacts));
        // Supplier 8 has no contact address, so an untouched form fails on it.
        submitFails(edit, "请选择联系地址");
    }
}
