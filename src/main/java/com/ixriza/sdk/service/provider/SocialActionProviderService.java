package com.ixriza.sdk.service.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 社区/客服模块提供给其他模块的功能
 * <p>
 * Implemented by the social part with {@code @Route(path = "/omt_sdk_social/provider")}; found through ARouter by this interface
 * ({@link ARouterUtil#navigation(Class)}), null while the part is not integrated.
 */
public interface SocialActionProviderService extends IProvider {

    void openFaqQuestion(String questionCode);

    void showAccountLogout(Activity activity, String source);

    void openMyIssues(Activity activity, String source);

    void openWebPage(Context context, String url);

    void updateGamePlayer(String gamePlayerName, String gamePlayerId, String gameServerId,
                          String guild, String gamePlayerLevel);
}
