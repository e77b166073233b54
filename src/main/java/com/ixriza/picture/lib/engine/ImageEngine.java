package com.ixriza.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import com.ixriza.picture.lib.listener.ImageCompleteCallback;
import com.ixriza.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * ImageEngine : 选择器加载图片的方式
 */
public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                   ImageCompleteCallback callback);

    void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView);

    void loadFolderImage(Context context, String url, ImageView imageView);

    void loadAsGifImage(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);
}
