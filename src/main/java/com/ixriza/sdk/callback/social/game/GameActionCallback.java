package com.ixriza.sdk.callback.social.game;

/**
 * H5页面要求游戏执行的动作回调
 */
public interface GameActionCallback {

    void action(GameSupportAction action);
}
