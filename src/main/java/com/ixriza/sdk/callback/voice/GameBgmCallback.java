package com.ixriza.sdk.callback.voice;

/**
 * 游戏背景音乐回调
 */
public interface GameBgmCallback {
}
