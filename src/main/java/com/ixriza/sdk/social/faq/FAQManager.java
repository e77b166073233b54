package com.ixriza.sdk.social.faq;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.provider.AccountProvider;
import com.ixriza.sdk.social.R;
import com.ixriza.sdk.social.gamesupport.GameSupportManager;
import com.ixriza.sdk.social.http.SocialParams;

import java.util.Collections;
import java.util.Map;

/**
 * FAQManager : 客服中心(FAQ)的H5页面
 */
public class FAQManager {

    private static final FAQManager INSTANCE = new FAQManager();

    private FAQManager() {
    }

    public static FAQManager getInstance() {
        return INSTANCE;
    }

    /**
     * 页面是否显示人工客服入口：人工客服要求已登录的用户
     */
    public boolean IsShowAid() {
        return !TextUtils.isEmpty(AccountProvider.getUserId());
    }

    public void showFAQ(Activity activity) {
        open(activity, "faq/index.html", null);
    }

    public void showMyIssues(Activity activity, String userInfo) {
        open(activity, "faq/issues.html", Collections.singletonMap("userInfo", userInfo));
    }

    public void showFAQSection(Activity activity, String sectionId) {
        if (notFound(activity, sectionId)) {
            return;
        }
        open(activity, "faq/section.html", Collections.singletonMap("sectionId", sectionId));
    }

    public void showSingleFAQ(Activity activity, String questionId) {
        if (notFound(activity, questionId)) {
            return;
        }
        open(activity, "faq/question.html", Collections.singletonMap("questionId", questionId));
    }

    private boolean notFound(Activity activity, String id) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(id.trim())) {
            return false;
        }
        if (activity != null) {
            Toast.makeText(activity, R.string.sdk_faq_cannot_be_found_tooltip, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    private void open(Activity activity, String path, Map<String, String> extra) {
        GameSupportManager.openWebPage(activity, SocialParams.pageUrl(SdkHttpUrlManager.FAQ_H5, path, extra));
    }
}
