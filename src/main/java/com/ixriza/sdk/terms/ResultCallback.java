package com.ixriza.sdk.terms;

/**
 * 功能描述：政策条款界面的选择
 */
public interface ResultCallback {

    void onAccept();

    void onRefuse();
}
