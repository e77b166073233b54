package com.ixriza.sdk.callback.social.game;

/**
 * H5页面可要求游戏打开的界面
 */
public enum GameSupportAction {
    OpenGameMall,
    OpenEventCenter,
    OpenInfoCenter,
    OpenMailList
}
