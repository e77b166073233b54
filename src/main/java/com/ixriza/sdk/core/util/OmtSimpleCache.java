package com.ixriza.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的键值缓存（网页 localStorage 等使用），应用内持久保存
 */
public class OmtSimpleCache {

    private static final String NAME = "OmtSimpleCache";
    private static volatile OmtSimpleCache instance;

    private final SharedPreferences preferences;

    private OmtSimpleCache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static OmtSimpleCache get(Context context) {
        if (instance == null) {
            synchronized (OmtSimpleCache.class) {
                if (instance == null) {
                    instance = new OmtSimpleCache(context);
                }
            }
        }
        return instance;
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getAsString(String key) {
        return preferences.getString(key, null);
    }

    public boolean remove(String key) {
        boolean exists = preferences.contains(key);
        preferences.edit().remove(key).apply();
        return exists;
    }
}
