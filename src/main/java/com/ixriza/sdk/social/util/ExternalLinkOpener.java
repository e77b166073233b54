package com.ixriza.sdk.social.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.social.web.SocialWebViewActivity;

/**
 * ExternalLinkOpener : openLink 在SDK的页面中打开，openExternalLink 交给浏览器/其它应用
 */
public class ExternalLinkOpener {

    public static void openLink(String link) {
        Context context = IxriZaCore.getApplicationContext();
        Intent intent = new Intent(context, SocialWebViewActivity.class);
        intent.putExtra(SocialWebViewActivity.KEY_URL, link);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openExternal(String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IxriZaCore.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            IxriZaLogger.logError(e);
        }
    }
}
