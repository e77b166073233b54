/*
 * Shares to Facebook through the Facebook SDK's ShareDialog, either as a link built from the share
 * info's URL or as a single photo taken from a file path or a bitmap. Both share paths create a
 * fresh CallbackManager, register a FacebookCallback on the dialog and show it. The host must pass
 * its activity results to onActivityResult so that manager can deliver success, cancel or error,
 * which become the base class's trigger calls. The photo path first asks for the share-photo
 * permission, and it builds and shows the dialog only once that permission is granted.
 */
package com.ixriza.sdk.share.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.ixriza.sdk.callback.share.bean.ShareInfo;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.permission.OnPermissionResultListener;
import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.IxriZaPermission;
import com.ixriza.sdk.share.base.BaseShareInterface;
import com.ixriza.sdk.share.base.ShareViewModel;

import java.io.File;
import java.util.List;

public class FacebookShareInterface extends BaseShareInterface {

    /**
     * Created anew by each onShare and onSharePhoto call, so only the most recent dialog's result
     * is routed. It is null until the first share, and until then onActivityResult does nothing.
     */
    private CallbackManager mCallbackManager;

    /**
     * Builds one-photo content and prefers the file path over the bitmap; it returns null only
     * when a non-empty path names a missing file. If the path is empty, or getting its Uri throws,
     * the bitmap is used when it is present and not recycled. Otherwise the photo is added with
     * neither a Uri nor a bitmap set.
     */
    private SharePhotoContent getImageShareContent(ShareInfo shareInfo,Activity activity) {
        SharePhotoContent.Builder builder = new SharePhotoContent.Builder();
        SharePhoto.Builder linkBuilder = new SharePhoto.Builder();

        String imagePath = shareInfo.getImageAbsolutePath();
        Bitmap image = shareInfo.getImageBitmap();
        Uri fileUri = null;
        try {
            if (!TextUtils.isEmpty(imagePath)) {
                File shareFile = new File(imagePath);
                if (!shareFile.exists()) {
                    IxriZaLogger.log("There are no shared photos");
                    return null;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", shareFile);
                }else{
                    fileUri = Uri.fromFile(shareFile);
                }
            }
        }catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
            IxriZaLogger.logError(e);
        }
        if (fileUri != null) {
            linkBuilder.setImageUrl(fileUri);
        } else if (image != null && !image.isRecycled()) {
            linkBuilder.setBitmap(image);
        }
        builder.addPhoto(linkBuilder.build());
        return builder.build();
    }

    @Override
    public ShareViewModel getViewModel() {
        // Created once and cached in the inherited mViewModel, so later calls return the same
        // instance with the Facebook icon and name already set.
        if (mViewModel == null) {
            mViewModel = new ShareViewModel();
            mViewModel.setIconResId(R.drawable.omt_sdk_share_facebook);
            mViewModel.setNameResId(R.string.sdk_facebook_info);
        }
        return mViewModel;
    }

    @Override
    public boolean checkIsAvailable(Activity activity) {
        // Share type 1 skips the installed-app check; any other type needs the package named below
        // to be installed.
        if(mShareInfo.getShareType()==1)
            return true;
        return AppUtil.isPackageInstalled(activity, "com.facebook.katana");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results so the FacebookCallback registered in the last onShare or onSharePhoto
        // fires. Results that arrive before any share has started are dropped.
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onShare(Activity activity) {
        mCallbackManager = CallbackManager.Factory.create();
        // Only link content is checked and shown here. If the dialog can't show it, failure code 4
        // is reported, and no dialog is shown and no callback is registered.
        if(ShareDialog.canShow(ShareLinkContent.class)) {
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    triggerOnShareSuccess();
                }

                @Override
                public void onCancel() {
                    triggerOnShareCancel();
                }

                @Override
                public void onError(FacebookException error) {
                    triggerOnShareFailure(8, error.getMessage());
                }
            });
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            // The share info's URL is parsed as is, with no check before the dialog is shown.
            builder.setContentUrl(Uri.parse(mShareInfo.getUrl()));
            shareDialog.show(builder.build(), ShareDialog.Mode.AUTOMATIC);
            // Finish is reported right after show returns, before success, cancel or error arrive
            // later through the callback manager.
            triggerOnShareFinish();
        }else{
            triggerOnShareFailure(4,"not support share");
        }
    }

    @Override
    public void onSharePhoto(final Activity activity, final ShareInfo shareInfo) {
        mCallbackManager = CallbackManager.Factory.create();
        // The permission request uses the application context; the activity is only used once the
        // permission is granted.
        IxriZaPermission.requestSharePhotoPermission(IxriZaCore.getApplicationContext(), new OnPermissionResultListener() {
            @Override
            public void onGranted() {
                if(ShareDialog.canShow(SharePhotoContent.class)) {
                    try {
                        ShareDialog shareDialog = new ShareDialog(activity);
                        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
                            @Override
                            public void onSuccess(Sharer.Result result) {
                                triggerOnShareSuccess();
                            }

                            @Override
                            public void onCancel() {
                                triggerOnShareCancel();
                            }

                            @Override
                            public void onError(FacebookException error) {
                                triggerOnShareFailure(8, error.getMessage());
                            }
                        });
                        // A null result means the path named a missing file, which is reported as
                        // failure 6. triggerOnShareFinish still runs after that failure, just as
                        // it does after show.
                        SharePhotoContent content = getImageShareContent(shareInfo, activity);
                        if (content != null) {
                            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                        } else {
                            triggerOnShareFailure(6, "There are no shared photos");
                        }
                        triggerOnShareFinish();
                    }catch (Exception e) {
                        triggerOnShareFailure(4, "not support share");
                        IxriZaLogger.logError(e);
                    }
                }else{
                    triggerOnShareFailure(4,"not support share");
                }
            }

            @Override
            public void onDenied(List<String> failedPermissions) {
                // Denial reports failure 7 and then calls release(); onGranted does not call
                // release itself.
                triggerOnShareFailure(7, "permission denied");
                release();
            }
        });

    }

    @Override
    public String getPlatform() {
        return "facebook";
    }
}
