package com.ixriza.sdk.social.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * MainThreadTrigger : 在主线程上发出一次事件
 */
public class MainThreadTrigger {

    public static Observable<Object> trigger() {
        return Observable.<Object>just(Boolean.TRUE).observeOn(AndroidSchedulers.mainThread());
    }
}
