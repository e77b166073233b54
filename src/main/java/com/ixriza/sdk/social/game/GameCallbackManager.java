package com.ixriza.sdk.social.game;

import com.ixriza.sdk.callback.social.game.GameActionCallback;

/**
 * GameCallbackManager : 保存游戏设置的回调
 */
public class GameCallbackManager {

    private static final GameCallbackManager INSTANCE = new GameCallbackManager();

    private GameActionCallback mGameActionCallBack;

    private GameCallbackManager() {
    }

    public static GameCallbackManager getInstance() {
        return INSTANCE;
    }

    public GameActionCallback getGameActionCallBack() {
        return mGameActionCallBack;
    }

    public void setGameActionCallBack(GameActionCallback gameActionCallBack) {
        mGameActionCallBack = gameActionCallBack;
    }
}
