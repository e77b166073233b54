package com.ixriza.sdk.report.base;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.ixriza.sdk.core.config.SDKConfig;

import java.util.Locale;

/**
 * 各上报平台共用的基础信息
 */
public class ReportBaseInfoUtils {

    /**
     * 设备语言：语言码，简繁中文带地区（zh-CN / zh-TW），印尼语为 id
     */
    public static String getDeviceLanguageForAdReport() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if ("in".equals(language)) {
            language = "id";
        }
        if ("CN".equalsIgnoreCase(country) || "TW".equalsIgnoreCase(country)) {
            return language + "-" + country.toUpperCase();
        }
        return language;
    }

    public static boolean isPushOn(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 分性别的留存事件名，如 MaleDay2Active、FemaleDay7Active；性别（1 男，2 女）或天数（2、3、7）不对时为 null
     */
    public static String roleGenderRetentionEventName(int roleGender, int day) {
        String gender = roleGender == 1 ? "Male" : roleGender == 2 ? "Female" : null;
        if (gender == null || (day != 2 && day != 3 && day != 7)) {
            return null;
        }
        return gender + "Day" + day + "Active";
    }

    /**
     * 同上，只在配置里打开了该天的留存事件（Day2Active、Day3Active、Day7Active）时返回事件名
     */
    public static String roleGenderRetentionEventName(int roleGender, int day, SDKConfig.EventStatus eventStatus) {
        String eventName = roleGenderRetentionEventName(roleGender, day);
        if (eventName == null || eventStatus == null) {
            return null;
        }
        boolean on = day == 2 ? eventStatus.Day2Active : day == 3 ? eventStatus.Day3Active : eventStatus.Day7Active;
        return on ? eventName : null;
    }
}
