package com.ixriza.picture.lib.tools;

import java.util.HashMap;
import java.util.Map;

/**
 * SPUtils : 选择器的设置，由打开选择器的一方写入，选择器页面读取(进程内)
 */
public class SPUtils {

    private static final SPUtils PICTURE_SP = new SPUtils();

    private final Map<String, Object> values = new HashMap<>();

    public static SPUtils getPictureSpUtils() {
        return PICTURE_SP;
    }

    public synchronized void put(String key, int value) {
        values.put(key, value);
    }

    public synchronized void put(String key, boolean value) {
        values.put(key, value);
    }

    public synchronized int getInt(String key, int defValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }
}
