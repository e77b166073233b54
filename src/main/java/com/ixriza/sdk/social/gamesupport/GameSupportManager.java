package com.ixriza.sdk.social.gamesupport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixriza.sdk.callback.social.SocialLifecycleFinishListener;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.social.helper.WebPageLifecycle;
import com.ixriza.sdk.social.http.SocialParams;
import com.ixriza.sdk.social.questionnaire.QuestionnaireManager;
import com.ixriza.sdk.social.web.SocialWebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * GameSupportManager : 活动公告、问卷、导流页与抽奖页
 */
public class GameSupportManager {

    private static final GameSupportManager INSTANCE = new GameSupportManager();

    private GameSupportManager() {
    }

    public static GameSupportManager getInstance() {
        return INSTANCE;
    }

    /**
     * 在 SocialWebViewActivity 中打开页面
     */
    public static void openWebPage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (context == null) {
            context = IxriZaCore.getApplicationContext();
        }
        Intent intent = new Intent(context, SocialWebViewActivity.class);
        intent.putExtra(SocialWebViewActivity.KEY_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void showEventNoticeH5Page(Activity activity) {
        openWebPage(activity, SocialParams.pageUrl(SdkHttpUrlManager.GAME_SUPPORT, "notice/index.html", null));
    }

    public void showQuestionnaireView(Activity activity, String url) {
        showQuestionnaireView(activity, url, null);
    }

    /**
     * 打开问卷页，页面关闭后通知 listener 并把最新的问卷数据交给游戏注册的监听
     */
    public void showQuestionnaireView(Activity activity, String url, final SocialLifecycleFinishListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebPageLifecycle.register(url, new SocialLifecycleFinishListener() {
            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
                QuestionnaireManager.getInstance().getQuestionnaireData(null);
            }
        });
        openWebPage(activity, url);
    }

    public void showH5Page(String url) {
        openWebPage(IxriZaCore.getGameActivity(), url);
    }

    public static void showLottery(Activity activity, String lotteryId, String lotteryDomain, String activityId,
                                   String cdKeyHashCode) {
        if (activity == null || TextUtils.isEmpty(lotteryId)) {
            return;
        }
        Map<String, String> extra = new HashMap<>();
        extra.put("lotteryId", lotteryId);
        extra.put("activityId", activityId);
        if (!TextUtils.isEmpty(cdKeyHashCode)) {
            extra.put("cdKey", cdKeyHashCode);
        }
        String url = SocialParams.pageUrl(SdkHttpUrlManager.GAME_SUPPORT, "lottery/index.html", extra);
        if (!TextUtils.isEmpty(lotteryDomain)) {
            // 抽奖页在指定域名下
            Uri page = Uri.parse(url);
            Uri domain = Uri.parse(lotteryDomain.contains("://") ? lotteryDomain : "https://" + lotteryDomain);
            url = page.buildUpon().scheme(domain.getScheme()).encodedAuthority(domain.getEncodedAuthority()).build().toString();
        }
        Intent intent = new Intent(activity, SocialWebViewActivity.class);
        intent.putExtra(SocialWebViewActivity.KEY_URL, url);
        intent.putExtra(SocialWebViewActivity.KEY_IS_LOTTERY, true);
        activity.startActivityForResult(intent, SocialWebViewActivity.LOTTERY_REQUEST_CODE);
    }
}
