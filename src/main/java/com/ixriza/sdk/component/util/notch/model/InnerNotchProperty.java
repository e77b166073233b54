package com.ixriza.sdk.component.util.notch.model;

import android.graphics.Rect;

/**
 * 刘海屏信息：是否刘海屏，以及内容不被遮挡的安全边距
 */
public class InnerNotchProperty {

    private final boolean notchScreen;
    private final Rect safeInsetRect;

    public InnerNotchProperty(boolean notchScreen, Rect safeInsetRect) {
        this.notchScreen = notchScreen;
        this.safeInsetRect = safeInsetRect == null ? new Rect() : safeInsetRect;
    }

    public boolean isNotchScreen() {
        return notchScreen;
    }

    public Rect getSafeInsetRect() {
        return safeInsetRect;
    }

    @Override
    public String toString() {
        return "InnerNotchProperty{notchScreen=" + notchScreen + ", safeInsetRect=" + safeInsetRect + '}';
    }
}
