package com.ixriza.sdk.social.service;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.service.provider.SocialActionProviderService;
import com.ixriza.sdk.social.faq.FAQManager;
import com.ixriza.sdk.social.gamesupport.GameSupportManager;
import com.ixriza.sdk.social.http.SocialParams;
import com.ixriza.sdk.social.message.UnreadMessageManager;

import java.util.Collections;

/**
 * SocialActionProviderServiceImpl : 用户中心通过 ARouter 调用的客服动作
 */
@Route(path = "/omt_sdk_social/provider")
public class SocialActionProviderServiceImpl implements SocialActionProviderService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void openFaqQuestion(String questionCode) {
        FAQManager.getInstance().showSingleFAQ(IxriZaCore.getGameActivity(), questionCode);
    }

    /**
     * 打开注销账号的客服页，页面通过 getUserVerifyType/checkUserDeletion 完成验证
     */
    @Override
    public void showAccountLogout(Activity activity, String source) {
        GameSupportManager.openWebPage(activity, SocialParams.pageUrl(SdkHttpUrlManager.FAQ_H5,
                "faq/account/deletion.html", Collections.singletonMap("source", source)));
    }

    @Override
    public void openMyIssues(Activity activity, String source) {
        FAQManager.getInstance().showMyIssues(activity, source);
    }

    @Override
    public void openWebPage(Context context, String url) {
        GameSupportManager.openWebPage(context, url);
    }

    /**
     * 角色变化后未读数按新角色重新获取
     */
    @Override
    public void updateGamePlayer(String gamePlayerName, String gamePlayerId, String gameServerId,
                                 String guild, String gamePlayerLevel) {
        UnreadMessageManager.getInstance().refresh();
    }
}
