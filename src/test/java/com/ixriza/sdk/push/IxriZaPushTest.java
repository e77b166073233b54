package com.ixriza.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.callback.push.LocalPushHandleCallback;
import com.ixriza.sdk.callback.push.LocalPushSendCallback;
import com.ixriza.sdk.entry.IxriZaPush;
import com.ixriza.sdk.push.base.PushCallback;
import com.ixriza.sdk.push.local.LocalPushReceiver;
import com.ixriza.sdk.service.provider.ARouterUtil;
import com.ixriza.sdk.service.provider.LocalPushProviderService;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IxriZaPushTest extends IxriZaTestCase {

    private FragmentActivity activity;
    private final List<String> events = new ArrayList<>();
    private final LocalPushHandleCallback handleCallback = new LocalPushHandleCallback() {
        @Override
        public void onReceiveLocalMessage(int pushId, Map<String, Object> data) {
            events.add("opened " + pushId + " " + data.get("reward"));
        }
    };
    private final LocalPushSendCallback sendCallback = new LocalPushSendCallback() {
        @Override
        public void onSuccess(int pushId) {
            events.add("added " + pushId);
        }

        @Override
        public void onFailed(int pushId, String message) {
            events.add("failed " + pushId);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        IxriZaPush.removeReceiveLocalMessageCallback(handleCallback);
    }

    @Test
    public void localNotificationIsShownAtItsTimeAndOpenedByTheGame() {
        IxriZaPush.registerDidReceiveLocalMessageCallback(handleCallback);
        IxriZaPush.addLocalNotification(7, message("Energy full", "Come back", 600), types(), sendCallback);
        assertEquals("[added 7]", events.toString());
        List<Map<String, Object>> found = find(7);
        assertEquals("Energy full", found.get(0).get("title"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        long delay = alarm.triggerAtTime - System.currentTimeMillis();
        assertTrue(delay > 590_000 && delay <= 600_000);
        Intent show = shadowOf(alarm.operation).getSavedIntent();
        new LocalPushReceiver().onReceive(activity, show);

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(7);
        assertEquals("Energy full", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        IxriZaPush.checkPushMessage(activity, tap);
        assertEquals("[added 7, opened 7 gems]", events.toString());
    }

    @Test
    public void removedNotificationIsCancelledAndFoundOnlyAmongDeleted() {
        IxriZaPush.addLocalNotification(8, message("Build done", "Tower ready", 60), types(), sendCallback);

        IxriZaPush.removeLocalNotification(Collections.singletonList(8), 2);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertNull(alarms.getNextScheduledAlarm());
        assertTrue(find(8).isEmpty());
        final List<Map<String, Object>> deleted = new ArrayList<>();
        ARouterUtil.<LocalPushProviderService>navigation(LocalPushProviderService.class)
                .findLocalNotification(Collections.singletonList(8), true, deleted::addAll);
        assertEquals(2, deleted.get(0).get("deleteReason"));
    }

    @Test
    public void notificationWithoutContentIsRefused() {
        IxriZaPush.addLocalNotification(9, message("Title only", null, 60), types(), sendCallback);

        assertEquals("[failed 9]", events.toString());
        assertTrue(find(9).isEmpty());
    }

    @Test
    public void pushOpenedBeforeCallbackIsKeptUntilRegistered() {
        Intent intent = new Intent().putExtra("google.message_id", "m1").putExtra("mail", "new gift");
        IxriZaPush.checkPushMessage(activity, intent);

        final List<Map<String, String>> messages = new ArrayList<>();
        IxriZaPush.registerDidReceiveMessageCallback(new PushCallback() {
            @Override
            public void onReceiveMessage(Map<String, String> message) {
                messages.add(message);
            }
        });
        assertEquals("new gift", messages.get(0).get("mail"));
        IxriZaPush.registerDidReceiveMessageCallback(null);
    }

    private static List<Map<String, Object>> find(int pushId) {
        final List<Map<String, Object>> found = new ArrayList<>();
        IxriZaPush.findLocalNotification(Collections.singletonList(pushId), found::addAll);
        return found;
    }

    private static Map<String, Object> message(String title, String content, int delaySeconds) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        map.put("delay", delaySeconds);
        map.put("reward", "gems");
        return map;
    }

    private static Map<String, Object> types() {
        Map<String, Object> types = new HashMap<>();
        types.put("type", "energy");
        return types;
    }
}
