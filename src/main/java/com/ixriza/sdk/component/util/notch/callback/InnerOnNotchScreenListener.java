package com.ixriza.sdk.component.util.notch.callback;

import com.ixriza.sdk.component.util.notch.model.InnerNotchProperty;

public interface InnerOnNotchScreenListener {

    void onNotchComplete(InnerNotchProperty notchProperty);

    void onNotchError(int code, String error);
}
