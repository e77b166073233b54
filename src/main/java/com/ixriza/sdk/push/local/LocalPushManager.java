package com.ixriza.sdk.push.local;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixriza.sdk.callback.push.LocalPushHandleCallback;
import com.ixriza.sdk.callback.push.LocalPushQueryCallback;
import com.ixriza.sdk.callback.push.LocalPushSendCallback;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：本地推送；按时间用 AlarmManager 唤起 {@link LocalPushReceiver} 显示通知，
 * 用户点开通知时经 IxriZaPush.checkPushMessage 交回游戏
 */
public class LocalPushManager {

    /**
     * addLocalNotification 内容的键：标题、正文、多少秒后显示
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_DELAY = "delay";

    public static final String EXTRA_PUSH_ID = "ixriza_local_push_id";
    static final String EXTRA_PUSH_DATA = "ixriza_local_push_data";
    static final String ACTION_SHOW = "com.ixriza.sdk.push.local.SHOW";

    private static final String PREF_NAME = "ixriza_local_push";
    private static final String CHANNEL_ID = "ixriza_local_push";
    private static final String FIELD_TIME = "time";
    private static final String FIELD_DATA = "data";
    private static final String FIELD_TYPES = "pushTypes";
    private static final String FIELD_DELETE_REASON = "deleteReason";

    private static volatile LocalPushManager sInstance;

    private final List<LocalPushHandleCallback> mHandleCallbacks = new ArrayList<>();
    /**
     * 游戏注册回调之前点开的推送
     */
    private final List<Bundle> mOpenedPushes = new ArrayList<>();

    public static LocalPushManager getInstance() {
        if (sInstance == null) {
            synchronized (LocalPushManager.class) {
                if (sInstance == null) {
                    sInstance = new LocalPushManager();
                }
            }
        }
        return sInstance;
    }

    public void registerHandleCallback(LocalPushHandleCallback callback) {
        if (callback == null || mHandleCallbacks.contains(callback)) {
            return;
        }
        mHandleCallbacks.add(callback);
        List<Bundle> opened = new ArrayList<>(mOpenedPushes);
        mOpenedPushes.clear();
        for (Bundle extras : opened) {
            onLocalPushOpened(extras);
        }
    }

    public void removeHandleCallback(LocalPushHandleCallback callback) {
        mHandleCallbacks.remove(callback);
    }

    public void addLocalPush(int pushId, Map<String, Object> map, Map<String, Object> pushTypes, LocalPushSendCallback callback) {
        String title = map == null ? null : valueOf(map.get(KEY_TITLE));
        String content = map == null ? null : valueOf(map.get(KEY_CONTENT));
        Object delay = map == null ? null : map.get(KEY_DELAY);
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || !(delay instanceof Number)
                || ((Number) delay).longValue() < 0) {
            if (callback != null) {
                callback.onFailed(pushId, "title, content and delay are required");
            }
            return;
        }
        long time = System.currentTimeMillis() + ((Number) delay).longValue() * 1000L;
        try {
            JSONObject push = new JSONObject();
            push.put(FIELD_TIME, time);
            push.put(FIELD_DATA, new JSONObject(map));
            push.put(FIELD_TYPES, pushTypes == null ? new JSONObject() : new JSONObject(pushTypes));
            preferences().edit().putString(String.valueOf(pushId), push.toString()).apply();
        } catch (JSONException e) {
            IxriZaLogger.logError(e);
            if (callback != null) {
                callback.onFailed(pushId, e.getMessage());
            }
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, getShowIntent(pushId));
        if (callback != null) {
            callback.onSuccess(pushId);
        }
    }

    /**
     * 取消推送；记下删除原因，查询时可一并返回
     */
    public void removeLocalPush(List<Integer> pushIds, int userDeleteReason) {
        if (pushIds == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        SharedPreferences.Editor editor = preferences().edit();
        for (Integer pushId : pushIds) {
            alarmManager.cancel(getShowIntent(pushId));
            NotificationManagerCompat.from(context()).cancel(pushId);
            JSONObject push = load(pushId);
            if (push != null) {
                try {
                    push.put(FIELD_DELETE_REASON, userDeleteReason);
                    editor.putString(String.valueOf(pushId), push.toString());
                } catch (JSONException e) {
                    IxriZaLogger.logError(e);
                }
            }
        }
        editor.apply();
        LogUtil.d("local push removed: " + pushIds + " reason " + userDeleteReason);
    }

    /**
     * @param includeDeleted 是否也返回已删除的推送（带 deleteReason）
     */
    public void findLocalPush(List<Integer> pushIds, boolean includeDeleted, LocalPushQueryCallback callback) {
        List<Map<String, Object>> result = new ArrayList<>();
        if (pushIds != null) {
            for (Integer pushId : pushIds) {
                JSONObject push = load(pushId);
                if (push == null || (!includeDeleted && push.has(FIELD_DELETE_REASON))) {
                    continue;
                }
                Map<String, Object> notification = toMap(push.optJSONObject(FIELD_DATA));
                notification.put("pushId", pushId);
                notification.put(FIELD_TIME, push.optLong(FIELD_TIME));
                notification.put(FIELD_TYPES, toMap(push.optJSONObject(FIELD_TYPES)));
                if (push.has(FIELD_DELETE_REASON)) {
                    notification.put(FIELD_DELETE_REASON, push.optInt(FIELD_DELETE_REASON));
                }
                result.add(notification);
            }
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * 到时间显示通知，由 {@link LocalPushReceiver} 调用
     */
    void showLocalPush(int pushId) {
        JSONObject push = load(pushId);
        if (push == null || push.has(FIELD_DELETE_REASON)) {
            return;
        }
        preferences().edit().remove(String.valueOf(pushId)).apply();
        JSONObject data = push.optJSONObject(FIELD_DATA);
        if (data == null) {
            return;
        }
        Context context = context();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            launchIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchIntent.putExtra(EXTRA_PUSH_ID, pushId);
        launchIntent.putExtra(EXTRA_PUSH_DATA, data.toString());
        PendingIntent contentIntent = PendingIntent.getActivity(context, pushId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(data.optString(KEY_TITLE))
                .setContentText(data.optString(KEY_CONTENT))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(pushId, builder.build());
    }

    /**
     * 用户点开本地推送进入游戏
     */
    public void onLocalPushOpened(Bundle extras) {
        if (mHandleCallbacks.isEmpty()) {
            mOpenedPushes.add(extras);
            return;
        }
        int pushId = extras.getInt(EXTRA_PUSH_ID);
        Map<String, Object> data;
        try {
            data = toMap(new JSONObject(extras.getString(EXTRA_PUSH_DATA, "{}")));
        } catch (JSONException e) {
            IxriZaLogger.logError(e);
            data = new HashMap<>();
        }
        for (LocalPushHandleCallback callback : new ArrayList<>(mHandleCallbacks)) {
            callback.onReceiveLocalMessage(pushId, data);
        }
    }

    private static Context context() {
        return IxriZaCore.getApplicationContext();
    }

    private static SharedPreferences preferences() {
        return context().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private PendingIntent getShowIntent(int pushId) {
        Intent intent = new Intent(context(), LocalPushReceiver.class);
        intent.setAction(ACTION_SHOW);
        intent.putExtra(EXTRA_PUSH_ID, pushId);
        return PendingIntent.getBroadcast(context(), pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
    }

    private JSONObject load(int pushId) {
        String push = preferences().getString(String.valueOf(pushId), null);
        if (push == null) {
            return null;
        }
        try {
            return new JSONObject(push);
        } catch (JSONException e) {
            IxriZaLogger.logError(e);
            return null;
        }
    }

    private static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            map.put(key, value == JSONObject.NULL ? null : value);
        }
        return map;
    }

    private static String valueOf(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
