/*
 * Covers the splash path and DeskService. launch() builds LaunchActivity, checks that DeskService
 * was started, advances the main looper three seconds and returns the activity the splash started.
 * The first call lands on the guide. After GuideActivity has been set up once, the second call
 * lands on login with "Unfirst" stored, and a password login from there reaches the main screen.
 * The second test creates DeskService directly, reads its foreground notification, then destroys
 * it and expects the foreground state stopped.
 */
package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;


import com.bradedex.houserepair.BackendTestCase;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.Service.DeskService;
import com.bradedex.houserepair.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

import java.time.Duration;

/**
 * J1: the splash screen starts DeskService in the foreground and, when its animation ends, opens the
 * guide on a first start or the login screen once the guide has been seen. Run alone, it prints the
 * screens the start reaches, up to the main screen after a login on the backend replacement.
 */
public class LaunchActivityTest extends BackendTestCase {

    /**
     * Each call builds a fresh LaunchActivity, so where it leads depends only on what is stored in
     * preferences, such as whether the guide has run.
     */
    private Intent launch() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DeskService.class.getName(), service.getComponent().getClassName());
        // Three seconds of looper time are enough here for the splash to finish and start the next
        // screen. The isFinishing and started-activity checks below rely on that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("screen: " + next.getComponent().getShortClassName());
        return next;
    }

    @Test
    public void firstStartOpensTheGuideThenTheLogin() {
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        // Setting up the guide is what records the first start, so the next launch goes to login,
        // as the Unfirst check confirms.
        Robolectric.buildActivity(GuideActivity.class).setup();
        Intent login = launch();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(SPUtil.getBoolean("Unfirst", false));

        LoginActivity activity = start(login);
        click(activity, R.id.codeLogin);
        type(activity, R.id.userName, "13800000001");
        type(activity, R.id.passWord, "Test1234");
        ((CheckBox) activity.findViewById(R.id.agreement)).setChecked(true);
        // codeLogin switched the form to password mode and the agreement box is ticked, so this
        // attempt passes every local check and reaches the server.
        click(activity, R.id.login);
        Intent main = waitForStart(activity);
        assertScreen(MainActivity.class, main);
        System.out.println("screen: " + start(main).getClass().getSimpleName());
    }

    @Test
    public void deskServicePostsItsNotificationInTheForeground() {
        ServiceController<DeskService> controller = Robolectric.buildService(DeskService.class).create();
        ShadowService shadow = shadowOf(controller.get());
        Notification notification = shadow.getLastForegroundNotification();
        assertEquals("channel_Id", notification.getChannelId());
        // The expected id is read from DeskService.NOTICE_ID instead of being repeated, so the
        // check follows that constant.
        assertEquals(DeskService.NOTICE_ID, shadow.getLastForegroundNotificationId());
        controller.destroy();
        assertTrue(shadow.isForegroundStopped());
    }
}
