package com.ixriza.picture.lib.widget.longimage;

import android.graphics.PointF;

/**
 * ImageViewState : 长图控件的初始状态(缩放、中心点、方向)
 */
public class ImageViewState {

    private final float scale;
    private final float centerX;
    private final float centerY;
    private final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }

    public float getScale() {
        return scale;
    }

    public PointF getCenter() {
        return new PointF(centerX, centerY);
    }

}
