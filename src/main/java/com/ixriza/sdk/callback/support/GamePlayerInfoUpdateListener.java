package com.ixriza.sdk.callback.support;

/**
 * 游戏角色信息更新监听
 */
public interface GamePlayerInfoUpdateListener {
}
