/*
 * Exercises LoginActivity on its own, built fresh by open(), against the test server. The tests
 * cover sending an SMS code and its countdown, and code login with a wrong and then the right
 * code. They also cover the order of the field checks, a wrong and then a right password login and
 * what that changes on the next start, the route and "step" extra for each account, and the
 * agreement link. Accounts 13800000002 to 08 route differently after login.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** J3–J7: the login screen, its checks, and the route after a login. */
public class LoginActivityTest extends BackendTestCase {

    /**
     * The account most tests use. eachSupplierStateHasItsRoute uses neighbouring numbers whose
     * routes differ.
     */
    private static final String PHONE = "13800000001";

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void smsCodeIsSentAndCountsDown() throws Exception {
        LoginActivity activity = open();
        click(activity, R.id.sendCode);
        // With the phone field empty, sendCode is refused on the device, so the toast can be read
        // straight away.
        assertEquals("请输入您的手机号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        type(activity, R.id.userName, PHONE);
        click(activity, R.id.sendCode);
        waitForToast("验证码发送成功，请注意查收");
        assertNotNull(server.lastCode(PHONE));
        TextView sendCode = activity.findViewById(R.id.sendCode);
        // Polls because the countdown text appears only after the server has answered the send
        // request.
        waitFor("the countdown", () -> sendCode.getText().toString().endsWith("s后可重发"));
    }

    @Test
    public void codeLoginChecksTheCodeThenOpensTheMainScreen() {
        LoginActivity activity = open();
        type(activity, R.id.userName, PHONE);
        ((CheckBox) activity.findViewById(R.id.agreement)).setChecked(true);
        click(activity, R.id.sendCode);
        waitForToast("验证码发送成功，请注意查收");

        // Types a six-digit code guaranteed to differ from the one sent, so the server must refuse
        // it.
        type(activity, R.id.passWord, "000000".equals(server.lastCode(PHONE)) ? "111111" : "000000");
        click(activity, R.id.login);
        waitForToast("验证码错误");

        type(activity, R.id.passWord, server.lastCode(PHONE));
        click(activity, R.id.login);
        Intent next = waitForStart(activity);
        assertScreen(MainActivity.class, next);
        // This account reaches MainActivity with step 1; other accounts get other values, as
        // eachSupplierStateHasItsRoute shows.
        assertEquals(1, next.getIntExtra("step", 0));
        assertEquals(PHONE, SPUtil.getUserInfo().getAccountId());

        // Resets the toasts so a second login screen can be shown to raise none. That screen must
        // still fill in the phone number of the last code login.
        ShadowToast.reset();
        LoginActivity again = open();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, text(again, R.id.userName));
    }

    @Test
    public void loginChecksEachFieldAndTheAgreement() {
        LoginActivity activity = open();
        // Each click stops at the first failing check, in a fixed order: phone, then code or
        // password depending on the mode, then the agreement. That is why one field is filled
        // between presses.
        click(activity, R.id.login);
        assertEquals("请输入您的手机号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(activity, R.id.userName, PHONE);
        click(activity, R.id.login);
        assertEquals("请输入您的验证码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // codeLogin toggles to password mode, so the same empty second field now asks for a
        // password instead of a code.
        click(activity, R.id.codeLogin);
        click(activity, R.id.login);
        assertEquals("请输入您的密码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(activity, R.id.passWord, "Test1234");
        click(activity, R.id.login);
        assertEquals("请阅读并同意《用户协议》《隐私协议》", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLoginIsRememberedForTheNextStart() {
        LoginActivity first = open();
        click(first, R.id.codeLogin);
        type(first, R.id.userName, PHONE);
        type(first, R.id.passWord, "wrong-password");
        ((CheckBox) first.findViewById(R.id.agreement)).setChecked(true);
        click(first, R.id.login);
        waitForToast("账号或密码错误");

        // A successful password login through the shared helper. No preference value may contain
        // the password afterwards, yet the next open must move on to MainActivity by itself.
        assertScreen(MainActivity.class, login(PHONE, "Test1234"));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("houserepair", 0).getAll().toString().contains("Test1234"));

        LoginActivity next = open();
        assertScreen(MainActivity.class, waitForStart(next));
    }

    @Test
    public void eachSupplierStateHasItsRoute() {
        // Each number routes differently. 02 goes to EditInformationActivity with step 1, and 03
        // to 05 carry steps 2, 3 and 4. 07 goes to MainActivity with step 2, and 08 also carries
        // step 2.
        Intent step1 = login("13800000002", "Test1234");
        assertScreen(EditInformationActivity.class, step1);
        assertEquals(1, step1.getIntExtra("step", 0));
        assertEquals(2, login("13800000003", "Test1234").getIntExtra("step", 0));
        assertEquals(3, login("13800000004", "Test1234").getIntExtra("step", 0));
        assertEquals(4, login("13800000005", "Test1234").getIntExtra("step", 0));
        Intent mine = login("13800000007", "Test1234");
        assertScreen(MainActivity.class, mine);
        assertEquals(2, mine.getIntExtra("step", 0));
        assertEquals(2, login("13800000008", "Test1234").getIntExtra("step", 0));

        // Clearing the saved user info keeps the fresh login screen on its form, so 06 can be
        // tried by hand. Its refusal must show the not-reviewed toast and start nothing.
        SPUtil.remove("userinfo");
        LoginActivity activity = open();
        click(activity, R.id.codeLogin);
        type(activity, R.id.userName, "13800000006");
        type(activity, R.id.passWord, "Test1234");
        ((CheckBox) activity.findViewById(R.id.agreement)).setChecked(true);
        click(activity, R.id.login);
        waitForToast("该账号暂未审核无法登录，请联系管理员");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreementOpensTheServersPage() throws Exception {
        LoginActivity activity = open();
        click(activity, R.id.userAgreement);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertScreen(WebViewActivity.class, intent);
        WebViewActivity web = start(intent);
        String url = shadowOf((WebView) web.findViewById(R.id.map)).getLastLoadedUrl();
        // The link must point at the test server's template page. The page is then fetched over
        // real HTTP to show the server answers it with HTML.
        assertTrue(url.startsWith(server.baseUrl() + "template/jshfxzcpt.html"));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<html"));
        }
        // Drains the main looper after the network call so work posted by the web screen runs
        // before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
