package com.ixriza.sdk.callback.social.game;

/**
 * 问卷调查数据回调
 */
public interface GameQuestionnaireDataListener {

    /**
     * @param data 问卷数据(json)，获取失败时为空串
     */
    void onQuestionnaireDataReceived(String data);
}
