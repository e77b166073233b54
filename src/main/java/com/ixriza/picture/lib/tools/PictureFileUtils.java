package com.ixriza.picture.lib.tools;

import android.content.Context;

import com.ixriza.picture.lib.compress.Luban;

import java.io.File;

/**
 * PictureFileUtils
 */
public class PictureFileUtils {

    /**
     * 删除压缩留下的缓存文件
     */
    public static void deleteCacheDirFile(Context context, int type) {
        File dir = Luban.getDefaultCacheDir(context);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
