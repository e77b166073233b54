package com.ixriza.sdk.core.provider;

import android.app.Activity;
import android.content.Context;

import com.ixriza.sdk.service.provider.ARouterUtil;
import com.ixriza.sdk.service.provider.SocialActionProviderService;

/**
 * 社区/客服模块的功能（未集成时不做任何事）
 */
public class SocialProvider {

    private static SocialActionProviderService service() {
        return ARouterUtil.navigation(SocialActionProviderService.class);
    }

    public static void openMyIssues(Activity activity, String source) {
        SocialActionProviderService service = service();
        if (service != null) {
            service.openMyIssues(activity, source);
        }
    }

    public static void openWebPage(Context context, String url) {
        SocialActionProviderService service = service();
        if (service != null) {
            service.openWebPage(context, url);
        }
    }

    public static void updateGamePlayer(String gamePlayerName, String gamePlayerId, String gameServerId,
                                        String guild, String gamePlayerLevel) {
        SocialActionProviderService service = service();
        if (service != null) {
            service.updateGamePlayer(gamePlayerName, gamePlayerId, gameServerId, guild, gamePlayerLevel);
        }
    }
}
