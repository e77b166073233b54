package com.ixriza.sdk.entry.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 使用指定语言资源的 Context
 */
public class IxrizaContextWrapper extends ContextWrapper {

    public IxrizaContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return new IxrizaContextWrapper(context.createConfigurationContext(configuration));
    }
}
