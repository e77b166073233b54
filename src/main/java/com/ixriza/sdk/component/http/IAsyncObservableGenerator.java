package com.ixriza.sdk.component.http;

import io.reactivex.Observable;

/**
 * 在 IO 线程上生成请求的 Observable
 */
public interface IAsyncObservableGenerator<T> {

    Observable<T> generateObservable();
}
