package com.ixriza.sdk.service.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 社区/客服模块提供给其他模块的功能
 */
public interface SocialActionProviderService extends IProvider {

    void openFaqQuestion(String questionCode);

    void showAccountLogout(Activity activity, String source);

    void openMyIssues(Activity activity, String source);

    void openWebPage(Context context, String url);

    void updateGamePlayer(String gamePlayerName, String gamePlayerId, String gameServerId,
                          String guild, String gamePlayerLevel);
}
