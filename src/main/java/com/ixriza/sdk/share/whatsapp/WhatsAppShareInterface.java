/*
 * Sends text or a photo to WhatsApp through Android send intents addressed to the WhatsApp
 * package. Text shares take the title and URL from the share info held by the base class. Photo
 * shares first request a permission, then use a given image file or write the supplied bitmap to a
 * PNG under a per-package share folder. On success the finish callback fires, then the
 * indeterminate one; each failure path instead reports a numeric code and a message through
 * triggerOnShareFailure.
 */
package com.ixriza.sdk.share.whatsapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class WhatsAppShareInterface extends BaseShareInterface {

    /**
     * Byte cap on the title. A 600-byte title is cut to its first 500 bytes and gets "..."
     * appended, giving 503 bytes before the newline and URL.
     */
    private static int DEFAULT_SHARE_CONTENT_BYTE_LENGTH = 500;

    private static String WHATSAPP_PACKAGE_NAME = "com.whatsapp";

    /**
     * Returns a directory path that ends in a separator, so the caller can append a file name
     * directly. For package "com.example" with mounted storage it yields the external storage root
     * plus /com.example/share/. Otherwise it uses the data directory root.
     */
    private String genImageNamePath(String packageName) {
        String path = "";
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + packageName
                    + File.separator + "share" + File.separator;
        } else {
            path = Environment.getDataDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + packageName
                    + File.separator + "share" + File.separator;
        }
        return path;
    }

    /**
     * Writes the bitmap as a PNG named by the current time in milliseconds, creating parent
     * folders as needed. It returns null only for a null or recycled bitmap. On a write error it
     * logs and still returns the File, which may be missing or empty, so the caller checks
     * exists().
     */
    private File saveBitmap(Bitmap bitmap, String saveDirectory) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        File imageFile = null;
        try {
            String name = saveDirectory + System.currentTimeMillis() + ".png";
            imageFile = new File(name);

            // A failed createNewFile is only logged; the stream below still tries to open the
            // path.
            if (!imageFile.exists()) {
                imageFile.getParentFile().mkdirs();
                boolean result = imageFile.createNewFile();
                if (!result) {
                    LogUtil.e("create file failed:" + imageFile.getAbsolutePath());
                }
            }
            FileOutputStream stream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
        } catch (FileNotFoundException e) {
            LogUtil.e(android.util.Log.getStackTraceString(e));
        } catch (IOException e) {
            LogUtil.e(android.util.Log.getStackTraceString(e));
        } catch (Exception e) {
            LogUtil.e(android.util.Log.getStackTraceString(e));
        }

        return imageFile;
    }

    @Override
    public boolean checkIsAvailable(Activity activity) {
        // Availability means only that the WhatsApp package is installed.
        return AppUtil.isPackageInstalled(activity, WHATSAPP_PACKAGE_NAME);
    }

    @Override
    public ShareViewModel getViewModel() {
        // Built once, then reused on later calls.
        if (mViewModel == null) {
            mViewModel = new ShareViewModel();
            mViewModel.setIconResId(R.drawable.omt_sdk_share_whatsapp);
            mViewModel.setNameResId(R.string.sdk_whatsapp_info);
        }
        return mViewModel;
    }

    @Override
    public void onShare(Activity activity) {
        try {
            String shareContent = mShareInfo.getTitle();
            // Length is counted in bytes of the platform default charset, not in characters.
            byte[] bytes = shareContent.getBytes();
            if (bytes.length > DEFAULT_SHARE_CONTENT_BYTE_LENGTH) {
                byte[] subBytes = Arrays.copyOf(bytes, DEFAULT_SHARE_CONTENT_BYTE_LENGTH);
                shareContent = new String(subBytes) + "...";
            }
            // The URL always goes on its own line, whether or not the title was cut.
            shareContent += "\n";
            shareContent += mShareInfo.getUrl();

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            sendIntent.setType("text/plain");
            // Pinning the package sends the intent only to WhatsApp. If no activity there handles
            // it, startActivity throws ActivityNotFoundException, which is caught below.
            sendIntent.setPackage(WHATSAPP_PACKAGE_NAME);
            activity.startActivity(sendIntent);
            triggerOnShareFinish();
            triggerOnShareIndeterminate();
        } catch (ActivityNotFoundException e1) {
            IxriZaLogger.logError(e1);
            // Code 3 carries the message that onUnInstalled returns; any other exception is
            // reported as code 4.
            triggerOnShareFailure(3, onUnInstalled(activity));
        } catch (Exception e) {
            triggerOnShareFailure(4, "not support share");
            IxriZaLogger.logError(e);
        }
    }

    @Override
    public void onSharePhoto(final Activity activity, final ShareInfo shareInfo) {
        // The share itself runs only inside onGranted.
        IxriZaPermission.requestSharePhotoPermission(IxriZaCore.getApplicationContext(), new OnPermissionResultListener() {
            @Override
            public void onDenied(List<String> deniedPermissions) {
                // A denial reports code 7 and then calls release(), which onGranted never calls.
                triggerOnShareFailure(7, "permission denied");
                release();
            }

            @Override
            public void onGranted() {
                File image = null;
                String imagePath = shareInfo.getImageAbsolutePath();
                // An explicit file path wins over the bitmap; the bitmap is saved to disk only
                // when the path is null or empty.
                if (!TextUtils.isEmpty(imagePath)) {
                    image = new File(imagePath);
                } else {
                    Bitmap bitmap = shareInfo.getImageBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        String path = genImageNamePath(activity.getPackageName());
                        image = saveBitmap(bitmap, path);
                    }
                }

                // A path to a missing file, an absent or recycled bitmap and a failed save all end
                // here with code 6.
                if (image == null || !image.exists()) {
                    triggerOnShareFailure(6, "There are no shared photos");
                    IxriZaLogger.log("There are no shared photos");
                    return;
                }

                Uri uri = null;
                // From Android N on, file URIs can't be handed to other apps, so a content URI is
                // built with FileProvider. The authority must match a provider declared as the app
                // package plus ".provider".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String authority = activity.getPackageName() + ".provider";
                    uri = FileProvider.getUriForFile(activity, authority, image);
                } else {
                    uri = Uri.fromFile(image);
                }

                Intent intentShareImage = new Intent();
                intentShareImage.setAction(Intent.ACTION_SEND);
                intentShareImage.setPackage(WHATSAPP_PACKAGE_NAME);
                // The caption comes from getContent(), while text shares use the title and URL.
                String content = shareInfo.getContent();
                if (!TextUtils.isEmpty(content)) {
                    intentShareImage.putExtra(Intent.EXTRA_TEXT, content);
                }
                intentShareImage.putExtra(Intent.EXTRA_STREAM, uri);
                intentShareImage.setType("image/*");

                // Lets WhatsApp read the content URI for this share.
                intentShareImage.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    activity.startActivity(intentShareImage);
                    triggerOnShareFinish();
                    triggerOnShareIndeterminate();
                } catch (Exception e) {
                    triggerOnShareFailure(4, "not support share");
                    IxriZaLogger.logError(e);
                }
            }
        });
    }

    @Override
    public String getPlatform() {
        // Platform identifier returned for WhatsApp.
        return "whatsapp";
    }
}
