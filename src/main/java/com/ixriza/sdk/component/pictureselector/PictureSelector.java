/*
 * Launches the picture-picking screen. openPictureSelector normalizes the media type and count,
 * writes them and the press flag into the picture library's shared preferences, and keeps the
 * caller's callback in a static field. It then starts SimpleActivity. isLayoutRtl reports whether
 * the default locale lays out right to left.
 */
package com.ixriza.sdk.component.pictureselector;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ixriza.picture.lib.config.PictureMimeType;
import com.ixriza.picture.lib.tools.SPUtils;
import com.ixriza.sdk.component.util.LogUtil;

import java.util.List;
import java.util.Locale;

public class PictureSelector {
    public static final String TAG = PictureSelector.class.getSimpleName();

    /**
     * Both context and callback must be non-null; otherwise nothing is stored or started.
     */
    public static void openPictureSelector(Context context, int fileType, int maxCount, boolean isPress, GetPathsCallback callback) {
        if (context == null) {
            LogUtil.e(TAG, "context is null");
            return;
        }
        if (callback == null) {
            LogUtil.e(TAG, "callback is null");
            return;
        }
        mCallback = callback;
        // Any type other than all, image or video falls back to image. maxCount is clamped to the
        // range 1 to 4, e.g. 0 becomes 1 and 9 becomes 4.
        if (fileType != PictureMimeType.ofAll() && fileType != PictureMimeType.ofImage() && fileType != PictureMimeType.ofVideo()) {
            fileType = PictureMimeType.ofImage();
        }
        if (maxCount < 1) {
            maxCount = 1;
        }
        if (maxCount > 4) {
            maxCount = 4;
        }
        SPUtils.getPictureSpUtils().put("MEDIA_TYPE", fileType);
        SPUtils.getPictureSpUtils().put("SELECT_MAX_NUM", maxCount);
        SPUtils.getPictureSpUtils().put("IS_PRESS", isPress);


        Intent intent = new Intent(context, SimpleActivity.class);
        // NEW_TASK is needed because context may be an application context rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static GetPathsCallback mCallback = null;

    public interface GetPathsCallback {
        /**
         * 处理好的图片地址
         */
        public void getPaths(List<String> object);
        /**
         * 是否有权限
         */
        public void hasPermission(boolean has);
    }

    /**
     * 判断当前语言是否为从右到左布局
     *
     * @return true 右到左
     */
    public static boolean isLayoutRtl() {
        int sdk = Build.VERSION.SDK_INT;
        // getLayoutDirectionFromLocale exists only from API 17, so older devices report
        // left-to-right.
        if (sdk >= 17) {
            return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        }
        return false;
    }
}
