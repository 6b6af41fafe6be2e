/*
 * Tests ToolRearService's foreground notification. Created without POST_NOTIFICATIONS it posts
 * none; with the permission it posts one, whose text, channel and content intent are checked.
 * startRefresh through the binder makes the service post a new notification as main-looper time
 * passes, and destroy ends it. Virtual time is advanced with idleFor on the paused main looper.
 */
package com.bradanix.tool.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.os.Looper;

import com.bradanix.tool.R;
import com.bradanix.tool.ui.splash.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ToolRearServiceTest {

    @Test
    public void service_notifiesOnlyWithPermission() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is set before create(), the point where the notification is expected to
        // appear.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ServiceController<ToolRearService> denied = Robolectric.buildService(ToolRearService.class).create();
        assertNull(shadowOf(denied.get()).getLastForegroundNotification());
        denied.destroy();

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ServiceController<ToolRearService> granted = Robolectric.buildService(ToolRearService.class).create();
        Notification notification = shadowOf(granted.get()).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(app.getString(R.string.service_push_title),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's channel id equals the package name.
        assertEquals(app.getPackageName(), notification.getChannelId());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        granted.destroy();
    }

    @Test
    public void refresh_repeatsWhileBound_endsWithTheService() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ServiceController<ToolRearService> controller = Robolectric.buildService(ToolRearService.class).create();
        ((ToolRearService.ServiceBinder) controller.get().onBind(null)).startRefresh();
        Notification first = shadowOf(controller.get()).getLastForegroundNotification();
        // 31 seconds of looper time covers a refresh, and assertNotSame requires a new
        // Notification object.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Notification refreshed = shadowOf(controller.get()).getLastForegroundNotification();
        assertNotSame(first, refreshed);

        controller.destroy();
        // After destroy, idling 61 seconds runs any refresh still queued. A null notification
        // shows none was posted again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(shadowOf(controller.get()).getLastForegroundNotification());
    }
}
