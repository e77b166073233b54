/*
 * Shares through a generic ACTION_SEND intent, so any app that handles it can receive either text
 * or one image. Text sharing joins the title, content and URL into one string. Photo sharing first
 * waits for the share-photo permission. It then uses the image file path or, failing that, writes
 * the bitmap to a timestamped PNG under a share folder, and passes the file as a stream Uri. Since
 * startActivity returns no result, a successful launch reports finish followed by an indeterminate
 * outcome instead of success, while launch errors report failure code 4.
 */
package com.ixriza.sdk.share.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.ixriza.sdk.callback.share.bean.ShareInfo;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.permission.OnPermissionResultListener;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.IxriZaPermission;
import com.ixriza.sdk.share.base.BaseShareInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class MoreShareInterface extends BaseShareInterface {

    @Override
    public void onShare(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String content = mShareInfo.getContent();
            // The title is wrapped in the brackets 【 and 】: title T, content C and URL U give "【T】
            // C U". A null field is concatenated as the text null.
            intent.putExtra(Intent.EXTRA_TEXT,"\u3010" + mShareInfo.getTitle()
                    + "\u3011 " + content + " " + mShareInfo.getUrl());
            activity.startActivity(intent);
            // Both are reported because the launched app never tells this code whether the share
            // actually happened.
            triggerOnShareFinish();
            triggerOnShareIndeterminate();
        } catch (Exception e) {
            IxriZaLogger.logError(e);
            triggerOnShareFailure(4,"not support share");
        }

    }

    /**
     * Returns a directory path ending in a separator, so saveBitmap can append a file name
     * directly. For package a.b with mounted external storage, it is the external storage root
     * followed by /a.b/share/; otherwise the data directory is used as the root. The directory is
     * not created here.
     */
    private String genImageNamePath(String packageName) {
        String dir = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + packageName
                    + File.separator
                    + "share"
                    + File.separator;
        } else {
            dir = Environment.getDataDirectory().getAbsolutePath()
                    + File.separator
                    + packageName
                    + File.separator
                    + "share"
                    + File.separator;
        }
        return dir;
    }

    /**
     * Returns null for a null or recycled bitmap. Otherwise it names the file path + current
     * milliseconds + ".png". Exceptions are only logged and the File is still returned, so callers
     * must check exists().
     */
    private File saveBitmap(Bitmap bm, String path) {
        File file=null;
        if (bm==null || bm.isRecycled())
            return file;

        try {
            file = new File(path + System.currentTimeMillis() + ".png");
            if (!file.exists()) {
                // Parent directories are created first. A false result from createNewFile is only
                // logged, and writing is still attempted.
                file.getParentFile().mkdirs();
                boolean create = file.createNewFile();
                if (!create) {
                    LogUtil.e("create file failed:" + file.getAbsolutePath());
                }
            }

            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the encoder ignores the quality argument of 100.
            bm.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

        } catch (FileNotFoundException e) {
            LogUtil.e(Log.getStackTraceString(e));
        } catch (IOException e) {
            LogUtil.e(Log.getStackTraceString(e));
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        return file;
    }

    @Override
    public void onSharePhoto(final Activity activity, final ShareInfo shareInfo) {
        try {
            IxriZaPermission.requestSharePhotoPermission(IxriZaCore.getApplicationContext(), new OnPermissionResultListener() {
                @Override
                public void onGranted() {
                    try {
                        // Reads the image from mShareInfo rather than the shareInfo parameter. A
                        // non-empty path wins over the bitmap, and whether that file exists is not
                        // checked until below.
                        String imagePath = mShareInfo.getImageAbsolutePath();
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");

                        File file = null;
                        if (!TextUtils.isEmpty(imagePath)) {
                            file = new File(imagePath);
                        } else {
                            Bitmap bitmap = mShareInfo.getImageBitmap();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                String imageSaveRootPath = genImageNamePath(activity.getPackageName());
                                file = saveBitmap(bitmap, imageSaveRootPath);
                            }
                        }
                        // Covers an empty path with no usable bitmap, a path naming a missing
                        // file, and a bitmap that failed to save.
                        if (file == null || !file.exists()) {
                            triggerOnShareFailure(6,"There are no shared photos");
                            IxriZaLogger.log("There are no shared photos");
                            return;
                        }

                        Uri uri=null;
                        // From Android N a content Uri with the authority package name plus
                        // ".provider" is needed. If no such provider is declared, getUriForFile
                        // throws, and the Throwable catch reports failure 4.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                        }else{
                            uri = Uri.fromFile(file);
                        }

                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        activity.startActivity(intent);
                        triggerOnShareFinish();
                        triggerOnShareIndeterminate();
                    }catch (Throwable e) {
                        LogUtil.e(Log.getStackTraceString(e));
                        triggerOnShareFailure(4, "not support share");
                        IxriZaLogger.logError(e);
                    }
                }

                @Override
                public void onDenied(List<String> failedPermissions) {
                    // Denial reports failure 7 and then calls release().
                    triggerOnShareFailure(7, "permission denied");
                    release();
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown synchronously while requesting the permission and reports
            // them as failure 4.
            LogUtil.e(Log.getStackTraceString(e));
            triggerOnShareFailure(4, "not support share");
            IxriZaLogger.logError(e);
        }
    }

    @Override
    public String getPlatform() {
        return "more";
    }
}
