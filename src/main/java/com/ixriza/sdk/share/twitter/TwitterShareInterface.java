/*
 * Shares to the Twitter app by building a TweetComposer intent, pointing it at the app's composer
 * activity where that resolves, and starting it for a result. There are two entry paths.
 * onPictureUrlShare builds the tweet from the stored mShareInfo URL, a truncated title and an
 * optional picture URL. onSharePhoto first asks for photo permission, then builds from the given
 * ShareInfo's content, URL and a local image file. Both launch with REQUEST_CODE, and
 * onActivityResult turns the returned result code into finish, success, cancel or failure
 * callbacks.
 */
package com.ixriza.sdk.share.twitter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ixriza.sdk.callback.share.bean.ShareInfo;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.permission.OnPermissionResultListener;
import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.StringUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.IxriZaPermission;
import com.ixriza.sdk.share.base.PictureUrlShareInterface;
import com.ixriza.sdk.share.base.ShareViewModel;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwitterShareInterface extends PictureUrlShareInterface {

    private static final String PACKAGE_NAME = "com.twitter.android";
    private static final String COMPOSER_ACTIVITY = "com.twitter.composer.ComposerActivity";
    private static final int REQUEST_CODE = 1001;
    private static final int MAX_SHARE_LENGTH = 100;

    /**
     * Returns a copy aimed at the composer activity only for an ACTION_SEND intent that names some
     * other class and when that copy resolves. Every other case, including a failed lookup, gets
     * the original intent back.
     */
    private Intent getComposerIntent(Activity activity, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, Intent.ACTION_SEND)) {
            ComponentName componentName = intent.getComponent();
            String name = (componentName == null ? null : componentName.getClassName());
            // An intent with no component, or one already targeting the composer, is left
            // untouched.
            if (!TextUtils.isEmpty(name) && !TextUtils.equals(name, COMPOSER_ACTIVITY)) {
                try {
                    // Working on a copy keeps the original usable as the fallback if resolution
                    // fails.
                    Intent newIntent = new Intent(intent);
                    newIntent.setClassName(PACKAGE_NAME, COMPOSER_ACTIVITY);
                    // A null ActivityInfo means nothing matches, so the code falls through and
                    // returns the original intent.
                    ActivityInfo activityInfo = newIntent.resolveActivityInfo(activity.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                    if (activityInfo != null) {
                        return newIntent;
                    }
                } catch (Throwable throwable) {
                    LogUtil.e(android.util.Log.getStackTraceString(throwable));
                }
            }
        }
        return intent;
    }

    @Override
    public boolean checkIsAvailable(Activity activity) {
        return AppUtil.isPackageInstalled(activity, PACKAGE_NAME);
    }

    @Override
    public ShareViewModel getViewModel() {
        // Created once on first call and cached in the inherited field.
        if (mViewModel == null) {
            mViewModel = new ShareViewModel();
            mViewModel.setIconResId(R.drawable.omt_sdk_share_twitter);
            mViewModel.setNameResId(R.string.sdk_twitter_info);
        }
        return mViewModel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CODE is handled, so results for other request codes fire no share
        // callbacks.
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    triggerOnShareFinish();
                    triggerOnShareSuccess();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    triggerOnShareFinish();
                    triggerOnShareCancel();
                } else {
                    // Any result code other than OK or CANCELED reports failure 9 with the raw
                    // code as its message, and triggerOnShareFinish is not called.
                    triggerOnShareFailure(9, "" + resultCode);
                }
                break;
        }
    }

    @Override
    protected void onPictureUrlShare(Activity activity, String picUrl) {
        try {
            TweetComposer.Builder builder = new TweetComposer.Builder(activity);
            // new URL throws MalformedURLException for a malformed or null URL, which the catch
            // below reports as failure 8.
            builder.url(new URL(mShareInfo.getUrl()));
            if (!StringUtil.isEmpty(picUrl)) {
                builder.image(Uri.parse(picUrl));
            }
            String text = "";
            // The title plus a trailing space is capped at MAX_SHARE_LENGTH. For a 120-character
            // title, len = 120 - (121 - 100 + 4) = 95, and 95 characters plus "... " give 99. A
            // 99-character title plus " " gives exactly 100 and is not truncated.
            if (mShareInfo.getTitle().length() + 1 > MAX_SHARE_LENGTH) {
                int len = mShareInfo.getTitle().length() - (mShareInfo.getTitle().length() + 1 - MAX_SHARE_LENGTH + 4);
                text = mShareInfo.getTitle().substring(0, len) + "... ";
            } else {
                text = mShareInfo.getTitle() + " ";
            }

            builder.text(text);
            // Starting with REQUEST_CODE routes the outcome to onActivityResult.
            activity.startActivityForResult(getComposerIntent(activity, builder.createIntent()), REQUEST_CODE);
        } catch (Exception e) {
            IxriZaLogger.logError(e);
            triggerOnShareFailure(8, "exception");
        }
    }

    @Override
    public void onSharePhoto(final Activity activity, ShareInfo shareContent) {
        final ShareInfo shareInfo = shareContent;
        IxriZaPermission.requestSharePhotoPermission(IxriZaCore.getApplicationContext(), new OnPermissionResultListener() {
            @Override
            public void onDenied(List<String> deniedPermissions) {
                // A denial reports failure 7 and then calls release().
                triggerOnShareFailure(7, "permission denied");
                release();
            }

            @Override
            public void onGranted() {
                try {
                    TweetComposer.Builder builder = new TweetComposer.Builder(activity);
                    // Text and URL are optional here, but an image path is required. Without one,
                    // failure 6 is reported and no activity is launched.
                    if (null != shareInfo) {
                        if (!TextUtils.isEmpty(shareInfo.getContent())) {
                            builder.text(shareInfo.getContent());
                        }
                        if (!TextUtils.isEmpty(shareInfo.getUrl())) {
                            builder.url(new URL(shareInfo.getUrl()));
                        }
                        Uri imgUri = null;
                        if (!TextUtils.isEmpty(shareInfo.getImageAbsolutePath())) {
                            final File f = new File(shareInfo.getImageAbsolutePath());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                String authority = activity.getPackageName() + ".provider";
                                imgUri = FileProvider.getUriForFile(activity, authority, f);
                            } else {
                                imgUri = Uri.fromFile(f);
                            }
                            builder.image(imgUri);
                            final Intent composerIntent = getComposerIntent(activity, builder.createIntent());
                            activity.startActivityForResult(composerIntent, REQUEST_CODE);
                        } else {
                            triggerOnShareFailure(6, "image not exist");
                        }
                    } else {
                        triggerOnShareFailure(6, "shareContent is null");
                    }
                } catch (Throwable throwable) {
                    Map<String, String> params = new HashMap<>(5);
                    params.put("stacktrace", android.util.Log.getStackTraceString(throwable));
                    IxriZaLogger.logError(throwable, params);
                    triggerOnShareFailure(6, "unexpected error");
                }
            }
        });
    }

    @Override
    public String getPlatform() {
        // Identifier string reported for this share platform.
        return "twitter";
    }
}
