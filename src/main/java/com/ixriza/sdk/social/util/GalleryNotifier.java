package com.ixriza.sdk.social.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * GalleryNotifier : 让相册看到新保存的图片
 */
public class GalleryNotifier {

    public static void notifyGallery(Context context, String path) {
        if (context == null || path == null) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
