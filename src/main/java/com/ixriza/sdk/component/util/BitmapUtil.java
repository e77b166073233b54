package com.ixriza.sdk.component.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    private static final int DEFAULT_MAX_SIZE = 1024 * 1024;

    public static byte[] getBytes(Context context, String path, int maxWidth, int maxHeight) {
        return getBytes(path, maxWidth, maxHeight, DEFAULT_MAX_SIZE);
    }

    /**
     * 读图片并缩放到 maxWidth x maxHeight 以内，JPEG 压缩到 maxSize 字节以内；读不到时返回 null
     */
    public static byte[] getBytes(String path, int maxWidth, int maxHeight, int maxSize) {
        if (TextUtils.isEmpty(path) || !FileUtil.exists(path)) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while ((maxWidth > 0 && options.outWidth / (sample * 2) >= maxWidth)
                    || (maxHeight > 0 && options.outHeight / (sample * 2) >= maxHeight)) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return null;
            }
            if ((maxWidth > 0 && bitmap.getWidth() > maxWidth) || (maxHeight > 0 && bitmap.getHeight() > maxHeight)) {
                float scale = Math.min(maxWidth > 0 ? (float) maxWidth / bitmap.getWidth() : 1f,
                        maxHeight > 0 ? (float) maxHeight / bitmap.getHeight() : 1f);
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            while (maxSize > 0 && out.size() > maxSize && quality > 10) {
                out.reset();
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            bitmap.recycle();
            return out.toByteArray();
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
            return null;
        }
    }

    /**
     * 由图片 Uri 查出文件路径
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        } finally {
            FileUtil.closeQuietly(cursor);
        }
        return null;
    }
}
