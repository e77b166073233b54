/*
 * Shares images to Instagram through ACTION_SEND intents that carry the image as a stream. Local
 * files become a FileProvider content URI with authority "<app package>.provider" on Android N and
 * later, and a file URI before that. Photo shares open a system chooser, while picture-URL shares
 * target the Instagram package directly. Both paths fire finish and then indeterminate after
 * launching.
 */
package com.ixriza.sdk.share.instagram;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ixriza.sdk.callback.share.bean.ShareInfo;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.share.base.PictureUrlShareInterface;
import com.ixriza.sdk.share.base.ShareViewModel;

import java.io.File;

public class InstagramShareInterface extends PictureUrlShareInterface {

    /**
     * The package name both gates availability and pins the direct intent in onPictureUrlShare.
     */
    private static String INSTAGRAM_PACKAGE_NAME = "com.instagram.android";

    @Override
    public boolean checkIsAvailable(Activity activity) {
        return AppUtil.isPackageInstalled(activity, INSTAGRAM_PACKAGE_NAME);
    }

    @Override
    public ShareViewModel getViewModel() {
        // Built once and cached in the inherited field, so later calls return the same model.
        if (mViewModel == null) {
            mViewModel = new ShareViewModel();
            mViewModel.setIconResId(R.drawable.omt_sdk_share_instagram);
            mViewModel.setNameResId(R.string.sdk_instagram_info);
        }
        return mViewModel;
    }

    private void createInstagramIntent(Activity activity, String shareImagePath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        Uri uri=null;
        File file=new File(shareImagePath);
        // From N on, file URIs passed to other apps throw, so this needs a FileProvider declared
        // with that authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        }else{
            uri = Uri.fromFile(file);
        }

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lets any image-handling app receive the share, and finish fires on launch
        // rather than on a completed share.
        activity.startActivity(Intent.createChooser(shareIntent, "Share to"));
        triggerOnShareFinish();
        triggerOnShareIndeterminate();
    }

    @Override
    protected void onPictureUrlShare(Activity activity, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage(INSTAGRAM_PACKAGE_NAME);
            intent.setType("image/*");
            Uri uri=null;
            // DEFAULT mode parses url as a URI as-is; any other mode treats it as a local file
            // path.
            if (getShareMode() == ShareMode.DEFAULT) {
                uri = Uri.parse(url);
            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(url));
                }else{
                    uri = Uri.fromFile(new File(url));
                }
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(intent);
            triggerOnShareFinish();
            triggerOnShareIndeterminate();
        } catch (ActivityNotFoundException e) {
            IxriZaLogger.logError(e);
            triggerOnShareFailure(3,onUnInstalled(activity));
        } catch (Exception e) {
            IxriZaLogger.logError(e);
            triggerOnShareFailure(8,"exception");
        }
        // Runs after success and after either caught failure.
        release();
    }

    @Override
    public void onSharePhoto(final Activity activity, final ShareInfo shareInfo) {
        // Null info or an empty path fails with code 6 without starting any activity.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getImageAbsolutePath())) {
            createInstagramIntent(activity, shareInfo.getImageAbsolutePath());
        } else {
            triggerOnShareFailure(6,"image not found");
        }
    }

    @Override
    public String getPlatform() {
        return "instagram";
    }
}
