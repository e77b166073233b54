package com.ixriza.picture.lib.compress;

import com.ixriza.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * OnCompressListener : Luban 异步压缩的回调(主线程)
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(List<LocalMedia> list);

    void onError(Throwable e);
}
