package com.ixriza.picture.lib.tools;

/**
 * MediaUtils
 */
public class MediaUtils {

    /**
     * 高度超过宽度3倍的图按长图显示
     */
    public static boolean isLongImg(int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        return height > width * 3;
    }
}
