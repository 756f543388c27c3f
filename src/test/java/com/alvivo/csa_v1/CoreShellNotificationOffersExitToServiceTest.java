package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Core shell job C2 (the notification offers EXIT), driven through the launched app. */
public class CoreShellNotificationOffersExitToServiceTest extends CoreAppTestBase {

    // C2: the running notification offers EXIT, which reaches AppController_Service with the EXIT action.
    // (The EXIT path itself interrupts every thread of the process, the test runner's too, so it is not run here.)
    @Test
    public void notificationOffersExitToService() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent exit = null;
        for (Notification n : Shadows.shadowOf(nm).getAllNotifications()) {
            if (n.actions == null) continue;
            for (Notification.Action a : n.actions) {
                if ("EXIT".contentEquals(a.title)) exit = Shadows.shadowOf(a.actionIntent).getSavedIntent();
            }
        }
        assertNotNull("the running notification offers EXIT", exit);
        assertEquals("EXIT", exit.getAction());
        assertEquals(AppController_Service.class.getName(), exit.getComponent().getClassName());
    }
}
