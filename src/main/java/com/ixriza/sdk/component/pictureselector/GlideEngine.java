/*
 * Implements the picture library's ImageEngine on top of Glide, so the images it is asked for are
 * fetched and decoded by Glide into the given views. Plain loads go straight into the ImageView.
 * Other paths decode to a Bitmap first and then choose how to show it: wrapped in a drawable,
 * given rounded corners for folder covers, or sent to a SubsamplingScaleImageView when MediaUtils
 * judges the bitmap a long image. createGlideEngine hands out one shared instance, and the class
 * keeps no other state.
 */
package com.ixriza.sdk.component.pictureselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.ixriza.picture.lib.engine.ImageEngine;
import com.ixriza.picture.lib.listener.ImageCompleteCallback;
import com.ixriza.picture.lib.tools.MediaUtils;
import com.ixriza.picture.lib.widget.longimage.ImageSource;
import com.ixriza.picture.lib.widget.longimage.ImageViewState;
import com.ixriza.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideEngine implements ImageEngine {
    /**
     * Tag for the log lines this class writes.
     */
    public final static String TAG = "GlideEngine";
    /**
     * 加载图片
     *
     * @param context      上下文
     * @param url          资源url
     * @param imageView    图片承载控件
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView) {
        // An empty or null url returns before any request starts, so the view keeps whatever it
        // already shows.
        if(TextUtils.isEmpty(url)){
            return;
        }
        // The extension check ignores case, so "a.GIF" and "a.gif" both take the bitmap path; any
        // other url is loaded by Glide straight into the view.
        if (url.toLowerCase().endsWith(".gif")) {
            showPicture(context, url, imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Decodes the url as a single Bitmap rather than Glide's default drawable. The overridden
     * setResource wraps it in a BitmapDrawable instead of the target's usual setImageBitmap. The
     * gif branches of loadImage and loadGridImage call this, and loadAsGifImage calls it for every
     * url.
     */
    public void showPicture(Context context, String url, final ImageView imageView){
        Glide.with(context).asBitmap().load(url).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                BitmapDrawable drawable = new BitmapDrawable(resource);
                imageView.setImageDrawable(drawable);
            }
        });
    }

    /**
     * 加载图片
     *
     * @param context      上下文
     * @param url          资源url
     * @param imageView    图片承载控件
     * @param callback     加载进度回调
     * @param longImageView  大图承载控件
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView,
                          final ImageCompleteCallback callback) {
        // Same long-image routing as the four-argument overload, with callback notices added: the
        // loading indicator is shown when the request starts and hidden when it fails or succeeds.
        // The callback may be null.
        Glide.with(context).asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    protected void setResource(Bitmap resource) {
                        // The indicator is hidden before the null check, so it is also hidden when
                        // the resource is null.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            // The decoded pixel size decides which view shows the image. One view
                            // is made visible and the other is set to GONE, so switching between
                            // modes leaves only one of them on screen.
                            boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                            // Long images get quick-scale, zoom and pan enabled and a 100 ms
                            // double-tap zoom. They are then set with a fixed initial view state,
                            // after all the options are configured.
                            if (isLongImg) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // Ordinary images go into the plain ImageView.
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    /**
     * 加载网络图片适配长图方案
     *
     * @param context
     * @param url
     * @param imageView
     * @param longImageView
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView) {
        // Picks the plain ImageView or the long-image view by the decoded bitmap's size and sets
        // up the long view just as the callback overload does, but reports no loading progress.
        Glide.with(context).asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource != null) {
                            boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                            if (isLongImg) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }




    /**
     * 加载相册目录
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 图片控件
     */
    @Override
    public void loadFolderImage(final Context context, String url, final ImageView imageView) {
        Log.i(TAG," 加载相册目录 loadImage start");
        // Asks for a 180x180 target, and sizeMultiplier(0.5f) halves it, so the bitmap is decoded
        // and center-cropped to about 90x90 pixels; the placeholder shows until it arrives.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder)
                        .override(180, 180)
                        .centerCrop()
                        .sizeMultiplier(0.5f))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Wraps the thumbnail in a RoundedBitmapDrawable with a corner radius of
                        // 1, built with the context's resources.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(1);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载gif图标图
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 图片控件
     */
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Log.i(TAG,"加载gif url is:"+url);
        // Delegates to showPicture, so the url is decoded as a Bitmap, as in the gif branch of
        // loadImage.
        showPicture(context,url,imageView);

    }


    /**
     * 预览列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 图片控件
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Log.i(TAG," 加载图片列表图片 url is:"+url);
        // As in loadImage, an empty url is skipped, but here the non-gif branch also shows the
        // placeholder drawable while loading.
        if(TextUtils.isEmpty(url)){
            return;
        }
        if (url.toLowerCase().endsWith(".gif")) {
            showPicture(context, url, imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                    .placeholder(R.drawable.picture_image_placeholder))
                    .into(imageView);
        }
    }

    /**
     * Shared instance, created lazily by createGlideEngine; the private constructor makes that
     * method the only way to get an engine from outside the class.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating an engine.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
