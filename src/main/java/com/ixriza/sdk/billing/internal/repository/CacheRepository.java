package com.ixriza.sdk.billing.internal.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixriza.sdk.billing.BillingReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay info of each order not yet consumed, kept under its store order id so that a restore can validate it.
 */
public class CacheRepository {
    private static final String PREFS_NAME = "ixriza_billing_order_cache";

    private SharedPreferences preferences;

    private CacheRepository() {
    }

    private static class InstanceHolder {
        private static final CacheRepository instance = new CacheRepository();
    }

    public static CacheRepository getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveCache(String orderId, String payInfoJson) {
        if (preferences != null && !TextUtils.isEmpty(orderId)) {
            preferences.edit().putString(orderId, payInfoJson).commit();
        }
    }

    public String getCache(String orderId) {
        if (preferences == null || TextUtils.isEmpty(orderId)) {
            return null;
        }
        return preferences.getString(orderId, null);
    }

    public void deleteCache(String orderId) {
        if (preferences != null && !TextUtils.isEmpty(orderId)) {
            preferences.edit().remove(orderId).commit();
        }
    }

    /**
     * Reports the orders still cached, i.e. paid orders whose validation or consumption has not finished.
     */
    public void reportCache() {
        if (preferences == null) {
            return;
        }
        Map<String, ?> all = preferences.getAll();
        if (all.isEmpty()) {
            return;
        }
        Map<String, Object> info = new HashMap<>(2);
        info.put("count", all.size());
        info.put("orderIds", all.keySet().toString());
        BillingReporter.reportInfo("orderCacheRemain", info);
    }
}
