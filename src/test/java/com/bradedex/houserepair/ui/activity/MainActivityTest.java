/*
 * Tests MainActivity after a login through the shared login helper. shown() reads whichever
 * fragment sits in the activity's container, so each tab click is checked by the fragment's type.
 * The tests cover the four tabs and leaving with two back presses, and an account that starts on
 * the Mine tab and is refused the other tabs. They also cover logging out through the Mine tab's
 * confirm dialog, and a token replaced by "expired" before start, which must raise a dialog
 * leading back to login and clear the token.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.ui.fragment.IndexFragment;
import com.bradedex.houserepair.ui.fragment.MessageFragment;
import com.bradedex.houserepair.ui.fragment.MineFragment;
import com.bradedex.houserepair.ui.fragment.WorkBenchFragment;
import com.bradedex.houserepair.utils.SPUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J8 the main screen's tabs, J38 logging out, J39 an expired login. */
public class MainActivityTest extends BackendTestCase {

    /**
     * findFragmentById gives null when the container holds no fragment, so the instanceof checks
     * then fail rather than throw.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment);
    }

    @Test
    public void tabsShowTheirScreensAndBackTwiceLeaves() {
        MainActivity activity = start(login("13800000001", "Test1234"));
        assertTrue(shown(activity) instanceof IndexFragment);
        click(activity, R.id.activity_main_radio_button_order);
        assertTrue(shown(activity) instanceof WorkBenchFragment);
        click(activity, R.id.activity_main_radio_button_message);
        assertTrue(shown(activity) instanceof MessageFragment);
        click(activity, R.id.activity_main_radio_button_mine);
        assertTrue(shown(activity) instanceof MineFragment);

        // The first back press only warns with a toast and keeps the activity. The second, sent
        // with no looper time in between, finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出APP", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void supplierWithoutRecordIsRefusedTheTabs() {
        // Account 13800000007 opens on the Mine tab. Tapping the index tab is refused with a
        // toast, and the Mine fragment stays in place.
        MainActivity activity = start(login("13800000007", "Test1234"));
        assertTrue(shown(activity) instanceof MineFragment);
        click(activity, R.id.activity_main_radio_button_index);
        assertEquals("请等待后台审核账号后才可使用", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof MineFragment);
    }

    @Test
    public void logoutReturnsToTheLogin() {
        MainActivity activity = start(login("13800000001", "Test1234"));
        click(activity, R.id.activity_main_radio_button_mine);
        click(activity, R.id.exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the logout must open login, finish this activity, clear both the stored user
        // info and token, and leave the push alias at "uuu111333".
        dialog.findViewById(R.id.submit).performClick();
        assertScreen(LoginActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        assertNull(SPUtil.getUserInfo());
        assertNull(SPUtil.getToken());
        assertEquals("uuu111333", JPushInterface.getAlias());
    }

    @Test
    public void expiredLoginShowsTheExitDialog() {
        Intent main = login("13800000001", "Test1234");
        // The token is replaced after login but before the activity starts, so the activity's
        // first requests carry a token the server does not accept.
        SPUtil.putToken("expired");
        MainActivity activity = start(main);
        // Polls until a showing dialog with a sure button appears, since it comes only after a
        // server answer.
        waitFor("the exit dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertScreen(LoginActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        assertNull(SPUtil.getToken());
    }
}
