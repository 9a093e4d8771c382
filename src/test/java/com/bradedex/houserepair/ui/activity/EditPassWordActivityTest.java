/*
 * Drives a password change on a logged-in account from start to finish. submitFails types both
 * fields, presses submit and compares the latest toast. The test uses it for an empty form, a
 * missing repeat, a mismatch and a value with only one kind of character, then makes a valid
 * change. After the confirm dialog, the test checks the server's stored password, the preferences
 * file and a fresh login in turn.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J37: changing the password from the Mine tab; the new one logs in afterwards. */
public class EditPassWordActivityTest extends BackendTestCase {

    /**
     * The activity stays open, so each call types over the previous values. Only the latest toast
     * is read, so each refusal must raise its own toast for the check to mean anything.
     */
    private void submitFails(EditPassWordActivity edit, String first, String again, String toast) {
        type(edit, R.id.userName, first);
        type(edit, R.id.passWord, again);
        click(edit, R.id.submit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordIsCheckedChangedAndLogsIn() {
        MainActivity main = start(login("13800000012", "Test1234"));
        click(main, R.id.llEditPD);
        EditPassWordActivity edit = start(waitForStart(main));
        submitFails(edit, "", "", "请输入您的新密码");
        submitFails(edit, "New12345", "", "请再次输入您的密码");
        submitFails(edit, "New12345", "New12346", "密码输入不一致");
        // "abcdefgh" is eight characters long but uses a single kind of character, so it breaks
        // the rule of at least two kinds.
        submitFails(edit, "abcdefgh", "abcdefgh", "密码长度8-16位，数字，字母，字符至少包含两种；");

        type(edit, R.id.userName, "New12345");
        type(edit, R.id.passWord, "New12345");
        click(edit, R.id.submit);
        // The first submit only opens a confirm dialog, and that dialog's own submit sends the
        // change. Idling the main looper runs the work the click posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        assertEquals("New12345", server.store().account("13800000012").get("password").getAsString());
        // Searches the dump of every entry in the "houserepair" preferences, so the new password
        // must not be stored there in readable form under any key.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("houserepair", 0).getAll().toString().contains("New12345"));
        assertScreen(MainActivity.class, login("13800000012", "New12345"));
    }
}
