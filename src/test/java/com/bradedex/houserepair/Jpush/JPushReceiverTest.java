/*
 * Tests push handling against the local backend. Opened-notification broadcasts are sent to the
 * receiver registered in the manifest, and the activity each one starts is checked. The push alias
 * is then followed through password login, the main screen and the logout dialog on the Mine tab.
 */
package com.bradedex.houserepair.Jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.ui.activity.LoginActivity;
import com.bradedex.houserepair.ui.activity.MainActivity;
import com.bradedex.houserepair.ui.activity.MessageDetailActivity;
import com.bradedex.houserepair.ui.activity.order.OrderDetailActivity;
import com.bradedex.houserepair.ui.fragment.MineFragment;
import com.bradedex.houserepair.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** Push: a tapped notification opens the screen its extras name; the alias follows login, main screen and logout. */
public class JPushReceiverTest extends BackendTestCase {

    /**
     * Returns the intent of the activity the broadcast started, or null when none was started.
     */
    private Intent open(String extras) {
        // sent the way the push service would, to the receiver the manifest registers
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .putExtra("callback", "notificationOpened").putExtra("notificationExtras", extras));
        // Idling the main looper delivers the broadcast and runs the receiver before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationRoutesByType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getServiceInfo throws for a component the manifest does not declare, so this fails when
        // the push service is not registered.
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, JPushService.class), 0));
        Intent order = open("{\"messageType\":\"1\",\"orderId\":\"2006\",\"orderStatus\":\"42\"}");
        assertScreen(OrderDetailActivity.class, order);
        assertEquals("2006", order.getStringExtra("id"));
        // The receiver starts the screen from a non-activity context, so the new-task flag must be
        // set. Masking checks that flag alone.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, order.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent message = open("{\"messageType\":\"2\",\"messageId\":\"3\"}");
        assertScreen(MessageDetailActivity.class, message);
        assertEquals("3", message.getStringExtra("id"));
        Intent mine = open("{\"messageType\":\"3\"}");
        assertScreen(MainActivity.class, mine);
        // Type 3 opens the main screen with an int extra "step" of 2. The 0 passed is only the
        // default used when the extra is absent.
        assertEquals(2, mine.getIntExtra("step", 0));
        // An order message without an orderId starts no screen at all.
        assertNull(open("{\"messageType\":\"1\"}"));
    }

    @Test
    public void aliasFollowsLoginMainScreenAndLogout() {
        Intent next = login("13800000001", "Test1234");
        // Right after login the alias is the phone number. Once the main screen has started, it
        // becomes the account's mdString value held in the backend store.
        assertEquals("13800000001", JPushInterface.getAlias());
        MainActivity main = start(next);
        assertEquals(server.store().account("13800000001").get("mdString").getAsString(), JPushInterface.getAlias());

        click(main, R.id.activity_main_radio_button_mine);
        // The exit button belongs to the Mine fragment, so the test waits until that fragment
        // fills the container before clicking it.
        waitFor("the Mine tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment) instanceof MineFragment);
        click(main, R.id.exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the logout dialog sets the alias to a fixed value, clears the token and
        // returns to the login screen.
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("uuu111333", JPushInterface.getAlias());
        assertNull(SPUtil.getToken());
        assertScreen(LoginActivity.class, shadowOf(main).getNextStartedActivity());
    }
}
