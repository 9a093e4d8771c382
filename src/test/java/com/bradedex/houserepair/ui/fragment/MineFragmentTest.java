/*
 * Tests the Mine tab for suppliers in different states. mine builds MainActivity through a
 * controller, switches to the tab, and waits until the company name from the server's supplier
 * record appears before checking the status label, so the tab's status request has answered first.
 * One test compares the figures with the store's statistics and clicks each entry, pairing entries
 * with screens by index. Another changes the settled status on the server and resumes the tab to
 * see the label, hidden sections and click target follow. The last covers frozen and unrecorded
 * accounts.
 */
package com.bradedex.houserepair.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.ui.activity.CashDepositActivity;
import com.bradedex.houserepair.ui.activity.CashPaymentActivity;
import com.bradedex.houserepair.ui.activity.ContactsActivity;
import com.bradedex.houserepair.ui.activity.EditInformationActivity;
import com.bradedex.houserepair.ui.activity.EditPassWordActivity;
import com.bradedex.houserepair.ui.activity.IncomeActivity;
import com.bradedex.houserepair.ui.activity.MainActivity;
import com.bradedex.houserepair.ui.activity.MyAccountActivity;
import com.bradedex.houserepair.ui.activity.MyLineOfBusinessActivity;
import com.bradedex.houserepair.ui.activity.MyServiceZoneActivity;
import com.bradedex.houserepair.ui.activity.QualificationPhotoActivity;
import com.bradedex.houserepair.ui.activity.VerifyCodeActivity;
import com.bradedex.houserepair.utils.SPUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J23: the Mine tab shows the supplier's status from the server with its label and action, its figures, and opens each entry. */
public class MineFragmentTest extends BackendTestCase {

    /** Logs in and shows the Mine tab, once its status request has come back. */
    private ActivityController<MainActivity> mine(String phone, String label) {
        // The controller is returned rather than the activity so a test can pause and resume it,
        // which makes the tab ask the server again.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, login(phone, "Test1234")).setup();
        click(main.get(), R.id.activity_main_radio_button_mine);
        // The supplier id is read from the user info SPUtil holds after login, so the expected
        // name matches the logged-in account.
        String name = server.supplier(SPUtil.getUserInfo().getSupplierId()).get("supplierName").getAsString();
        waitFor("the status", () -> name.equals(text(main.get(), R.id.companyName)));
        assertEquals(label, text(main.get(), R.id.status));
        return main;
    }

    /**
     * Formats an amount in units of ten thousand with two decimals, as the tab shows it: 56789
     * gives 5.68.
     */
    private static String wan(JsonObject figures, String key) {
        return String.format("%.2f", figures.get(key).getAsDouble() / 10000);
    }

    @Test
    public void activeSupplierSeesItsFiguresAndEachEntryOpensItsScreen() {
        MainActivity main = mine("13800000001", "").get();
        waitFor("the figures", () -> !text(main, R.id.orderNumber).isEmpty());
        JsonObject figures = server.store().statistics(server.store().accountOf(server.tokenFor("13800000001")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.statusImg).getVisibility());
        assertEquals(figures.getAsJsonObject("this_month").get("num").getAsString(), text(main, R.id.orderNumber));
        assertEquals(wan(figures.getAsJsonObject("this_month"), "amountDouble"), text(main, R.id.Clearing));
        assertEquals(wan(figures.getAsJsonObject("total"), "amount"), text(main, R.id.aggregate));

        // entries and screens are parallel arrays: the i-th click must start the i-th screen, so
        // both change together.
        int[] entries = {R.id.detail, R.id.llFW, R.id.llQY, R.id.llBZJ, R.id.llEditPhone, R.id.llZZ, R.id.llEditPD, R.id.rlCompanyName, R.id.llZH};
        Class<?>[] screens = {IncomeActivity.class, MyLineOfBusinessActivity.class, MyServiceZoneActivity.class, CashDepositActivity.class,
                VerifyCodeActivity.class, QualificationPhotoActivity.class, EditPassWordActivity.class, ContactsActivity.class, MyAccountActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertScreen(screens[i], next);
            // The llEditPhone entry must also pass type extra 1 to VerifyCodeActivity.
            if (screens[i] == VerifyCodeActivity.class) assertEquals(1, next.getIntExtra("type", 0));
        }
    }

    @Test
    public void statusLabelAndActionFollowTheServerOnEachVisit() {
        ActivityController<MainActivity> main = mine("13800000008", "立即缴纳");
        click(main.get(), R.id.status);
        assertScreen(CashPaymentActivity.class, shadowOf(main.get()).getNextStartedActivity());

        // Settled status 22 on supplier 8 must hide the function row and the deposit entry and
        // make the label open EditInformationActivity at step 1.
        server.setSettledStatus(8, 22);
        main.pause().resume();
        waitFor("重新入驻", () -> "重新入驻".equals(text(main.get(), R.id.status)));
        assertEquals(View.GONE, main.get().findViewById(R.id.llFunction1).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.llBZJ).getVisibility());
        click(main.get(), R.id.status);
        Intent step = shadowOf(main.get()).getNextStartedActivity();
        assertScreen(EditInformationActivity.class, step);
        assertEquals(1, step.getIntExtra("step", 0));

        server.setSettledStatus(8, 23);
        main.pause().resume();
        waitFor("the rejected deposit", () -> "请重新提交保证金相关信息".equals(text(main.get(), R.id.status)));
        // The resumed tab also writes the new settled status into the base info SPUtil holds, not
        // only into the label.
        assertEquals(23, SPUtil.getUserBaseInfo().getHfSupplierPo().getSettledStatus());
        click(main.get(), R.id.status);
        assertScreen(CashPaymentActivity.class, shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void frozenOrUnrecordedAccountsGetNoFunctions() {
        // This account gets an empty label and no function block, yet still shows the status
        // image.
        MainActivity frozen = mine("13800000010", "").get();
        assertEquals(View.GONE, frozen.findViewById(R.id.rlFunction).getVisibility());
        assertEquals(View.VISIBLE, frozen.findViewById(R.id.statusImg).getVisibility());

        // The unrecorded account shows its phone number in the name slot, and an entry click only
        // shows a toast and starts nothing.
        MainActivity none = start(login("13800000007", "Test1234"));
        assertEquals("13800000007", text(none, R.id.companyName));
        click(none, R.id.llFW);
        assertEquals("请等待后台审核账号后才可使用", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(none).getNextStartedActivity());
    }
}
