package com.bradedex.houserepair.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;


import com.bradedex.houserepair.Service.DeskService;
import com.bradedex.houserepair.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

import java.time.Duration;

/**
 * J1: the splash screen starts DeskService in the foreground and, when its animation ends, opens the
 * guide on a first start or the login screen once the guide has been seen. Run alone, it prints the
 * screens the start reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private Intent launch() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DeskService.class.getName(), service.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("screen: " + next.getComponent().getShortClassName());
        return next;
    }

    @Test
    public void firstStartOpensTheGuideThenTheLogin() {
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        Robolectric.buildActivity(GuideActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(SPUtil.getBoolean("Unfirst", false));
    }

    @Test
    public void deskServicePostsItsNotificationInTheForeground() {
        ServiceController<DeskService> controller = Robolectric.buildService(DeskService.class).create();
        ShadowService shadow = shadowOf(controller.get());
        Notification notification = shadow.getLastForegroundNotification();
        assertEquals("channel_Id", notification.getChannelId());
        assertEquals(DeskService.NOTICE_ID, shadow.getLastForegroundNotificationId());
        controller.destroy();
        assertTrue(shadow.isForegroundStopped());
    }
}
