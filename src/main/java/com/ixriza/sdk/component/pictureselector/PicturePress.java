/*
 * Turns image file paths into resized byte arrays in two stages: Luban first recompresses the
 * files at quality 80, then pressImage hands each compressed path to PictureFileUtil.getBytes with
 * the target width, height and size limit. The synchronous pair, synchPressImages and
 * synchPressImage, validates the input, runs synchPress and returns the results directly. The
 * asynchronous pair validates the input, stores the callback in a static field and launches Luban
 * with a listener that converts the compressed files and reports through that callback. Validation
 * by isNormalData or isNormalDatas must pass before any compression starts.
 */
package com.ixriza.sdk.component.pictureselector;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixriza.picture.lib.compress.Luban;
import com.ixriza.picture.lib.compress.OnCompressListener;
import com.ixriza.picture.lib.entity.LocalMedia;
import com.ixriza.sdk.component.pictureselector.util.PictureFileUtil;
import com.ixriza.sdk.component.util.FileUtil;
import com.ixriza.sdk.component.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicturePress {
    public static final String TAG = PicturePress.class.getSimpleName();
    public static final int minSize = 50;// 小于50k不需要压缩

    /**
     * Checks run in order: context, non-empty path, existing file, image extension, then positive
     * sizes. The first failure logs and returns false. The extension test lowercases the path
     * first, so "a.JPG" passes while "a.heic" or a path with no extension fails.
     */
    public static boolean isNormalData(Context context, String oldPath, int desWidth, int desHeight, int maxSize) {
        if (context == null) {
            LogUtil.e(TAG, "context is null");
            return false;
        }

        if (TextUtils.isEmpty(oldPath)) {
            LogUtil.e(TAG, "oldPath is null or ''");
            return false;
        }

        if (!FileUtil.exists(oldPath)) {
            LogUtil.e(TAG, "oldPath is  exists''");
            return false;
        }

        if (!oldPath.toLowerCase().endsWith(".png") &&
                !oldPath.toLowerCase().endsWith(".jpeg") &&
                !oldPath.toLowerCase().endsWith(".jpg") &&
                !oldPath.toLowerCase().endsWith(".gif") &&
                !oldPath.toLowerCase().endsWith(".bmp") &&
                !oldPath.toLowerCase().endsWith(".webp")) {
            LogUtil.e(TAG, "oldPath is not image path");
            return false;
        }

        // Zero or negative dimensions or size limit are rejected even for a valid file, e.g.
        // desWidth 0 with an existing .png returns false.
        if (desWidth <= 0 || desHeight <= 0 || maxSize <= 0) {
            LogUtil.e(TAG, "number has errror");
            return false;
        }

        return true;
    }

    /**
     * 同步压缩图片列表
     */
    public static List<String> synchPress(Context context, List<String> oldPaths) {
        // prepare
        List<LocalMedia> mediaList = new ArrayList<>();
        List<String> newPath = new ArrayList<>();

        // Each path becomes an uncut LocalMedia, so Luban receives the items in the same order as
        // oldPaths. synchPress does no validation itself, so callers run isNormalDatas or
        // isNormalData first.
        for (String oldPath : oldPaths) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setCut(false);
            localMedia.setPath(oldPath);
            mediaList.add(localMedia);
        }

        // compress
        List<File> files = null;
        // get() hands back the output files as a return value on the calling thread. Any
        // exception, a null result or an empty list makes the whole call return null.
        try {
            files = Luban.with(context).loadMediaData(mediaList)
                    .isCamera(false)
                    .setTargetDir("")
                    .setCompressQuality(80)
                    .setFocusAlpha(false)
                    .setNewCompressFileName("")
                    .ignoreBy(minSize)
                    .get();
            if (files == null || files.size() == 0) {
                LogUtil.e(TAG, "files is null");
                return null;
            }
        } catch (Exception e) {
            Log.i(TAG, "asyPress error");
            return null;
        }
        // Absolute paths are collected in the order Luban returned the files.
        for (File file : files) {
            newPath.add(file.getAbsolutePath());
            LogUtil.i(TAG, "PicturePress press file.getAbsolutePath() " + file.getAbsolutePath());
        }

        return newPath;
    }


    /**
     * Applies the same checks as isNormalData to every path. One bad entry, or a null or empty
     * list, fails the whole batch before the size arguments are even checked.
     */
    public static boolean isNormalDatas(Context context, List<String> oldPaths, int desWidth, int desHeight, int maxSize) {
        if (context == null) {
            LogUtil.e(TAG, "context is null");
            return false;
        }

        if (oldPaths == null || oldPaths.size() == 0) {
            LogUtil.e(TAG, "paths is null or  paths size is zero");
            return false;
        }

        for (String oldPath : oldPaths) {
            if (TextUtils.isEmpty(oldPath)) {
                LogUtil.e(TAG, "path is null or ''");
                return false;
            }

            if (!FileUtil.exists(oldPath)) {
                LogUtil.e(TAG, "oldPath is  exists");
                return false;
            }

            if (!oldPath.toLowerCase().endsWith(".png") &&
                    !oldPath.toLowerCase().endsWith(".jpeg") &&
                    !oldPath.toLowerCase().endsWith(".jpg") &&
                    !oldPath.toLowerCase().endsWith(".gif") &&
                    !oldPath.toLowerCase().endsWith(".bmp") &&
                    !oldPath.toLowerCase().endsWith(".webp")) {
                LogUtil.e(TAG, "oldPath is not image path");
                return false;
            }
        }

        if (desWidth <= 0 || desHeight <= 0 || maxSize <= 0) {
            LogUtil.e(TAG, "number has errror");
            return false;
        }

        return true;
    }

    /**
     * 同步缩放list.
     */
    public static List<byte[]> synchPressImages(Context context, List<String> oldPaths, int desWidth, int desHeight, int maxSize) {
        // Validation, Luban compression and resizing run in that order on the calling thread. The
        // returned list has one entry per compressed file, and an entry is null where pressImage
        // produced no bytes. The whole result is null if validation or compression fails.
        if (!isNormalDatas(context, oldPaths, desWidth, desHeight, maxSize)) {
            return null;
        }

        List<String> newPaths = synchPress(context, oldPaths);
        if (newPaths == null || newPaths.size() == 0) {
            LogUtil.e(TAG, "asy press fail");
            return null;
        }
        List<byte[]> newBytes = new ArrayList<>();
        for (String newPath : newPaths) {
            newBytes.add(pressImage(newPath, desWidth, desHeight, maxSize));
        }
        return newBytes;
    }

    /**
     * 同步缩放一张图
     */
    public static byte[] synchPressImage(Context context, String path, int desWidth, int desHeight, int maxSize) {
        // The single path is wrapped in a one-element list so synchPress can be reused.
        if (!isNormalData(context, path, desWidth, desHeight, maxSize)) {
            return null;
        }

        List<String> paths = new ArrayList<>();
        paths.add(path);
        byte[] newBytes = null;
        List<String> newPaths = synchPress(context, paths);
        if (newPaths == null || newPaths.size() == 0) {
            LogUtil.e(TAG, "asy press fail");
            return null;
        }
        // Returns the bytes of the first compressed path that yields non-null data; if none do,
        // newBytes stays null.
        for (String newPath : newPaths) {
            newBytes = pressImage(newPath, desWidth, desHeight, maxSize);
            if (newBytes != null) {
                break;
            }
        }
        return newBytes;
    }

    /**
     * Holds the callback for the latest list request. asynchPress reads it at launch, so each
     * launch keeps the callback that was current at that moment even if a later call replaces the
     * field.
     */
    public static GetPressPathsCallback mPressCallback = null;

    /**
     * 异步缩放list
     */
    public static void asynchPressImages(Context context, List<String> oldPaths, int desWidth, int desHeight, int maxSize,
                                         GetPressPathsCallback callback) {
        // A null callback returns before the field is assigned, leaving any earlier callback in
        // place.
        if (callback == null) {
            LogUtil.i(TAG, "callback == null");
            return;
        }
        mPressCallback = callback;
        if (!isNormalDatas(context, oldPaths, desWidth, desHeight, maxSize)) {
            // A validation failure reports an empty list rather than null, unlike the single-image
            // path.
            callback.happenError(new ArrayList<byte[]>());
            return;
        }
        asynchPress(context, oldPaths, desWidth, desHeight, maxSize);
    }

    /**
     * Single-image counterpart of mPressCallback, read by asynchPressOneImage when it launches.
     */
    public static GetPressPathCallback mOnePressCallback = null;

    /**
     * 异步缩放图片
     */
    public static void asynchPressImage(Context context, String oldPath, int desWidth, int desHeight, int maxSize, GetPressPathCallback callback) {
        if (callback == null) {
            LogUtil.i(TAG, "callback == null");
            return;
        }
        mOnePressCallback = callback;
        if (!isNormalData(context, oldPath, desWidth, desHeight, maxSize)) {
            // A validation failure reports null here.
            callback.happenError(null);
            return;
        }
        asynchPressOneImage(context, oldPath, desWidth, desHeight, maxSize);
    }

    public static void asynchPress(Context context, List<String> oldPaths, final int desWidth, final int desHeight, final int maxSize) {
        // Copied to a final local so the listener reports to the callback that was stored when
        // this launch started.
        final GetPressPathsCallback pressCallback = mPressCallback;
        List<LocalMedia> mediaList = new ArrayList<>();
        final List<byte[]> newBytes = new ArrayList<>();
        for (String oldPath : oldPaths) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setCut(false);
            localMedia.setPath(oldPath);
            mediaList.add(localMedia);
        }

        // Unlike get() in synchPress, results arrive through the listener below instead of as a
        // return value.
        Luban.with(context).loadMediaData(mediaList)
                .ignoreBy(minSize)
                .isCamera(false)// 是否开启点击相机图标
                .setCompressQuality(80)
                .setTargetDir("")
                .setFocusAlpha(false)
                .setNewCompressFileName("")
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        LogUtil.i(TAG, "onStart...");
                    }

                    @Override
                    public void onSuccess(List<LocalMedia> mediaList) {
                        if (mediaList == null || mediaList.size() == 0) {
                            LogUtil.e(TAG, "press fail");
                            return;
                        }
                        for (LocalMedia localMedia : mediaList) {
                            LogUtil.i(TAG, "localMedia getCompressPath is:" + localMedia.getCompressPath());
                            // Each compressed path is resized in list order. A null result is
                            // still added, so positions line up with mediaList.
                            byte[] bytes = pressImage(localMedia.getCompressPath(), desWidth, desHeight, maxSize);
                            newBytes.add(bytes);
                        }
                        pressCallback.getBytes(newBytes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "press error");
                        // The error callback receives the listener's shared newBytes list instead
                        // of null.
                        pressCallback.happenError(newBytes);
                    }
                }).launch();
    }

    public static void asynchPressOneImage(Context context, String oldPath, final int desWidth, final int desHeight, final int maxSize) {
        final GetPressPathCallback pressCallback = mOnePressCallback;
        List<LocalMedia> mediaList = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setCut(false);
        localMedia.setPath(oldPath);
        mediaList.add(localMedia);
        Luban.with(context).loadMediaData(mediaList)
                .ignoreBy(minSize)
                .isCamera(false)// 是否开启点击相机图标
                .setCompressQuality(80)
                .setTargetDir("")
                .setFocusAlpha(false)
                .setNewCompressFileName("")
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        LogUtil.i(TAG, "onStart...");
                    }

                    @Override
                    public void onSuccess(List<LocalMedia> mediaList) {
                        if (mediaList == null || mediaList.size() == 0) {
                            LogUtil.e(TAG, "press fail");
                            return;
                        }

                        // Only the first compressed item is processed. The break after the
                        // callback means getByte fires at most once per success.
                        for (LocalMedia localMedia : mediaList) {
                            LogUtil.i(TAG, "localMedia getCompressPath is:" + localMedia.getCompressPath());
                            byte[] bytes = pressImage(localMedia.getCompressPath(), desWidth, desHeight, maxSize);
                            pressCallback.getByte(bytes);
                            break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "press error");
                        pressCallback.happenError(null);
                    }
                }).launch();
    }

    /**
     * Returns null for a null or empty path without calling PictureFileUtil; otherwise
     * PictureFileUtil.getBytes applies the resize and the size limit.
     */
    public static byte[] pressImage(String newpath, int desWidth, int desHeight, int maxSize) {
        if (TextUtils.isEmpty(newpath)) {
            LogUtil.e(TAG, "path is null");
            return null;
        }

        return PictureFileUtil.getBytes(newpath, desWidth, desHeight, maxSize);
    }

    /**
     * Callback for list requests. getBytes receives one entry per compressed file. happenError
     * receives an empty list on a validation failure, or the listener's byte list on a compression
     * error.
     */
    public interface GetPressPathsCallback {
        /**
         * 处理好的图片byte[]数组
         */
        public void getBytes(List<byte[]> object);

        /**
         * 当发生错误的时候会走该方法
         */
        public void happenError(List<byte[]> superSize);
    }

    /**
     * Single-image callback. getByte may receive null when resizing produced nothing, and
     * happenError always receives null.
     */
    public interface GetPressPathCallback {
        /**
         * 处理好的图片byte[]
         */
        public void getByte(byte[] object);

        /**
         * 当发生错误的时候会走该方法
         */
        public void happenError(byte[] superSize);
    }
}
