package com.ixriza.sdk.component.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

    private static final Pattern EMAIL_VCODE_PATTERN = Pattern.compile("^[0-9]{4,8}$");

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * 邮箱验证码: 4-8 位数字
     */
    public static boolean isEmailVCodeValid(String vCode) {
        return !TextUtils.isEmpty(vCode) && EMAIL_VCODE_PATTERN.matcher(vCode).matches();
    }

    /**
     * 密码 6-24 位有效
     */
    public static boolean isPasswordValid(String password) {
        return !TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 24;
    }

    /**
     * 文案中的占位符 {0}、{1}... 依次替换为 args 中的值；没有编号的占位符 %s 按出现顺序替换
     */
    public static String documentReplace(String document, String... args) {
        if (document == null || args == null) {
            return document;
        }
        String result = document;
        for (int i = 0; i < args.length; i++) {
            String value = args[i] == null ? "" : args[i];
            String indexed = "{" + i + "}";
            if (result.contains(indexed)) {
                result = result.replace(indexed, value);
            } else {
                int pos = result.indexOf("%s");
                if (pos >= 0) {
                    result = result.substring(0, pos) + value + result.substring(pos + 2);
                }
            }
        }
        return result;
    }
}
