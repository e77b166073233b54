package com.ixriza.sdk.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.IxriZaLanguage;

import java.util.Locale;

public class LanguageUtil {

    /**
     * 游戏语言对应的 Locale；未设置语言时为 null
     */
    public static Locale getLocaleForLang(IxriZaLanguage language) {
        return language == null ? null : new Locale(language.toString());
    }

    /**
     * 让 context 的资源使用游戏语言
     */
    public static void updateLanguage(Context context, IxriZaLanguage language) {
        Locale locale = getLocaleForLang(language);
        if (context == null || locale == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static String getDeviceLanguage() {
        return getDeviceLanguage(IxriZaCore.getSystemLocale());
    }

    /**
     * 语言代码；中文带地区（zh-CN、zh-TW），印尼语为 id
     */
    public static String getDeviceLanguage(Locale locale) {
        if (locale == null) {
            return "";
        }
        String language = locale.getLanguage();
        if ("in".equals(language)) {
            language = "id";
        }
        String country = locale.getCountry();
        if ("zh".equals(language) && country != null && !country.isEmpty()) {
            return language + "-" + country.toUpperCase(Locale.ENGLISH);
        }
        return language;
    }
}
