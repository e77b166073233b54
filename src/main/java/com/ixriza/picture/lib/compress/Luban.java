package com.ixriza.picture.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixriza.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Luban : 图片压缩。长边按比例缩小采样后以给定质量重新编码；小于 ignoreBy(KB) 的图不压缩
 */
public class Luban {

    private static final String CACHE_DIR = "luban_disk_cache";

    private final Context context;
    private final List<LocalMedia> mediaList;
    private final String targetDir;
    private final String newFileName;
    private final int ignoreSizeKb;
    private final int quality;
    private final boolean focusAlpha;
    private final OnCompressListener listener;

    private Luban(Builder builder) {
        context = builder.context;
        mediaList = builder.mediaList;
        targetDir = builder.targetDir;
        newFileName = builder.newFileName;
        ignoreSizeKb = builder.ignoreSizeKb;
        quality = builder.quality;
        focusAlpha = builder.focusAlpha;
        listener = builder.listener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static File getDefaultCacheDir(Context context) {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 同步压缩，返回与输入一一对应的文件
     */
    private List<File> compressAll() throws IOException {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            LocalMedia media = mediaList.get(i);
            File file = compress(media.getPath(), i);
            media.setCompressPath(file.getAbsolutePath());
            media.setCompressed(!file.getAbsolutePath().equals(media.getPath()));
            files.add(file);
        }
        return files;
    }

    private File compress(String path, int index) throws IOException {
        File source = new File(path);
        if (!source.exists()) {
            throw new IOException("file not found: " + path);
        }
        if (source.length() <= ignoreSizeKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        File dir = TextUtils.isEmpty(targetDir) ? getDefaultCacheDir(context) : new File(targetDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        boolean png = focusAlpha && bitmap.hasAlpha();
        String name = TextUtils.isEmpty(newFileName)
                ? System.currentTimeMillis() + "_" + index
                : (mediaList.size() > 1 ? newFileName + "_" + index : newFileName);
        File target = new File(dir, name + (png ? ".png" : ".jpg"));
        FileOutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        FileInputStream in = new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * 采样率：2 的幂，采样后长边(长图比例大于 1:2 时按短边)不小于 1280
     */
    static int computeSampleSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return 1;
        }
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        int limit = shortSide * 2 < longSide ? shortSide : longSide;
        int sampleSize = 1;
        while (limit / (sampleSize * 2) >= 1280) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private void launch() {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    compressAll();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(mediaList);
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }, "Luban").start();
    }

    public static class Builder {
        private final Context context;
        private final List<LocalMedia> mediaList = new ArrayList<>();
        private String targetDir;
        private String newFileName;
        private int ignoreSizeKb = 100;
        private int quality = 80;
        private boolean focusAlpha;
        private boolean isCamera;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder loadMediaData(List<LocalMedia> list) {
            if (list != null) {
                mediaList.addAll(list);
            }
            return this;
        }

        public Builder isCamera(boolean isCamera) {
            this.isCamera = isCamera;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setNewCompressFileName(String newFileName) {
            this.newFileName = newFileName;
            return this;
        }

        public Builder setCompressQuality(int quality) {
            this.quality = quality <= 0 || quality > 100 ? 80 : quality;
            return this;
        }

        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreSizeKb = sizeKb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public List<File> get() throws IOException {
            return new Luban(this).compressAll();
        }

        public void launch() {
            new Luban(this).launch();
        }
    }
}
