package com.ixriza.sdk.core.gameplayer;

import com.ixriza.sdk.callback.support.GamePlayerInfoUpdateListener;
import com.ixriza.sdk.core.IxriZaCore;

/**
 * 游戏角色信息
 */
public class GamePlayerInfoManager {

    private static final GamePlayerInfoManager INSTANCE = new GamePlayerInfoManager();

    private GamePlayerInfoUpdateListener updateGameUserInfoListener;

    public static GamePlayerInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUpdateGameUserInfoListener(GamePlayerInfoUpdateListener listener) {
        this.updateGameUserInfoListener = listener;
    }

    public void updateGamePlayer(String gamePlayerName, String gamePlayerId, String gameServerId,
                                 String guild, String gamePlayerLevel) {
        IxriZaCore.setGamePlayer(gamePlayerName, gamePlayerId, gameServerId, guild, gamePlayerLevel);
    }
}
