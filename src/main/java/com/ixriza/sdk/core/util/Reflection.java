package com.ixriza.sdk.core.util;

import android.util.Log;

import com.ixriza.sdk.component.util.LogUtil;

import java.lang.reflect.Method;

public class Reflection {

    /**
     * 调用对象的公开方法（方法不存在时返回 null）
     *
     * @param args 参数，无参数时为 null
     */
    public static Object invokeInstanceMethod(Object target, String methodName, Object[] args) {
        if (target == null || methodName == null) {
            return null;
        }
        int count = args == null ? 0 : args.length;
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                try {
                    return method.invoke(target, args);
                } catch (Exception e) {
                    LogUtil.e(Log.getStackTraceString(e));
                    return null;
                }
            }
        }
        return null;
    }
}
