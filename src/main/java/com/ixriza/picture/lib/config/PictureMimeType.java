package com.ixriza.picture.lib.config;

/**
 * PictureMimeType : 选择器可选的媒体类型
 */
public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
