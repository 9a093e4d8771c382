/*
 * Walks through a phone-number change. VerifyCodeActivity must first accept the SMS code sent to
 * the old number. EditPhoneActivity then checks the new number and its own code before a confirm
 * dialog commits the change. Wrong codes are tried at both steps to cover the on-device format
 * check and the server's refusal. Afterwards the saved user info, the server store and two logins
 * confirm the switch: the new number gets in and the old one is refused.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J36: changing the phone number from the Mine tab, with SMS codes to the old and the new number. */
public class EditPhoneActivityTest extends BackendTestCase {

    /**
     * OLD logs in with "Test1234" at the start. NEW takes its place and keeps the same password.
     */
    private static final String OLD = "13800000001", NEW = "13900000099";

    /**
     * Presses submit in the newest dialog and drains the main looper so the click's posted work
     * finishes before the next assertion.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bothNumbersAreVerifiedAndTheNewOneLogsIn() {
        MainActivity main = start(login(OLD, "Test1234"));
        click(main, R.id.activity_main_radio_button_mine);
        click(main, R.id.llEditPhone);
        VerifyCodeActivity verify = start(waitForStart(main));
        assertEquals(OLD, ((TextView) verify.findViewById(R.id.phone)).getText().toString());
        click(verify, R.id.sendCode);
        waitForToast("验证码发送成功，请注意查收");
        type(verify, R.id.code, "12345");
        click(verify, R.id.next);
        // A five-digit code is refused on the device. The toast is read at once, without
        // waitForToast.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // Picks a six-digit code that cannot match the one sent: "111111" if the server sent
        // "000000", otherwise "000000". This guarantees the server answers with an error.
        type(verify, R.id.code, "000000".equals(server.lastCode(OLD)) ? "111111" : "000000");
        click(verify, R.id.next);
        confirm();
        waitForToast("验证码错误");
        type(verify, R.id.code, server.lastCode(OLD));
        click(verify, R.id.next);
        confirm();
        EditPhoneActivity edit = start(waitForStart(verify));

        // Dropping the leading digit leaves ten digits, which the number check refuses before any
        // request.
        type(edit, R.id.userName, NEW.substring(1));
        type(edit, R.id.passWord, "123456");
        click(edit, R.id.submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.userName, NEW);
        click(edit, R.id.sendCode);
        waitForToast("验证码发送成功，请注意查收");
        type(edit, R.id.passWord, "123");
        click(edit, R.id.submit);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.passWord, server.lastCode(NEW));
        click(edit, R.id.submit);
        confirm();
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        assertEquals(NEW, SPUtil.getUserInfo().getAccountId());
        assertNull(server.store().account(OLD));

        // The new number logs in with the unchanged password. Clearing "userinfo" then lets a
        // fresh LoginActivity show its form, so the old number can be tried by hand.
        assertScreen(MainActivity.class, login(NEW, "Test1234"));
        SPUtil.remove("userinfo");
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // codeLogin switches the form to password mode, as in the login tests. Without it, the
        // second field would be checked as an SMS code.
        click(old, R.id.codeLogin);
        type(old, R.id.userName, OLD);
        type(old, R.id.passWord, "Test1234");
        ((CheckBox) old.findViewById(R.id.agreement)).setChecked(true);
        click(old, R.id.login);
        waitForToast("账号或密码错误");
    }
}
