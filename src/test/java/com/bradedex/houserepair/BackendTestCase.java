package com.bradedex.houserepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.ui.activity.LoginActivity;
import com.bradedex.houserepair.ui.activity.MainActivity;
import com.bradedex.houserepair.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the tests that reach the backend: starts the backend replacement on a free loopback port for
 * each test, points the app at it, and waits for the app's requests (they run on Rx's io thread).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        System.setProperty("houserepair.appUrl", server.start(0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.CALL_PHONE);
    }

    @After
    public void stopBackend() {
        server.shutdown();
    }

    /** Runs the main looper until the condition holds, while the app's requests finish on other threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the requests in flight answer, for screens that keep one page or tab field for all of them. */
    protected static void settle() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until this toast is shown. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another one, and returns that intent. */
    protected static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("a started activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lays the list out on a large screen and returns its row or calendar cell whose day text is this (null: the first). */
    protected static View cell(RecyclerView grid, String day) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (day == null || day.equals(text(child, R.id.day))) return child;
        }
        throw new AssertionError("no cell " + day);
    }

    /** Goes back to a month with blank leading cells, taps one and then the 1st: 确定 still waits for an end. */
    protected static void assertBlankCellIsNoStart(Dialog calendar) {
        RecyclerView grid = calendar.findViewById(R.id.recyclerView);
        while (text(cell(grid, null), R.id.day).length() > 0) calendar.findViewById(R.id.yearLeft).performClick();
        cell(grid, "").performClick();
        cell(grid, "1").performClick();
        calendar.findViewById(R.id.submit).performClick();
        assertTrue("a blank cell is no start", calendar.isShowing());
        calendar.cancel();
    }

    /** Logs in with a password through the login screen (no stored user), and returns the intent of the screen it opens. */
    protected Intent login(String phone, String password) {
        SPUtil.remove("userinfo");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        click(activity, R.id.codeLogin);
        type(activity, R.id.userName, phone);
        type(activity, R.id.passWord, password);
        ((android.widget.CheckBox) activity.findViewById(R.id.agreement)).setChecked(true);
        click(activity, R.id.login);
        return waitForStart(activity);
    }

    /** Logs in, opens the Mine tab and taps one of its entries; returns the screen it opens. */
    protected <T extends Activity> T fromMine(String phone, int entry) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = start(login(phone, "Test1234"));
        click(main, R.id.activity_main_radio_button_mine);
        click(main, entry);
        return start(waitForStart(main));
    }

    /** Starts the screen an intent names, the way the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void assertScreen(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }
}
