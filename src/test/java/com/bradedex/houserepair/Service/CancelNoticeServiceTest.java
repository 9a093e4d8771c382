/*
 * Checks under Robolectric that the cancel service clears a notification posted by the desk
 * service. Creating the desk service alone leaves one notification in the manager. The cancel
 * service is then created and started, and it must have gone to the foreground with id 100, left
 * the manager empty and stopped itself.
 */
package com.bradedex.houserepair.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** CancelNoticeService takes the id-100 notification (DeskService's) away and stops itself. */
@RunWith(RobolectricTestRunner.class)
public class CancelNoticeServiceTest {

    @Test
    public void removesNotification100AndStops() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildService(DeskService.class).create();
        // The count before the cancel service runs proves there is something for it to remove.
        assertEquals(1, shadowOf(manager).size());

        ServiceController<CancelNoticeService> controller = Robolectric.buildService(CancelNoticeService.class).create().startCommand(0, 1);
        assertEquals(100, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertEquals(0, shadowOf(manager).size());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
