package com.ixriza.sdk.component.http;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.ixriza.sdk.component.http.util.RxUtil;
import com.ixriza.sdk.core.http.SdkUrlInterceptor;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * SDK 的网络请求入口：Retrofit 接口的创建，以及请求在 IO 线程执行、结果回到主线程
 */
public class IxriZaHttp {

    private static final long TIMEOUT_SECONDS = 30;

    private static volatile OkHttpClient okHttpClient;

    private static final Map<String, Retrofit> retrofitMap = new ConcurrentHashMap<>();

    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (IxriZaHttp.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .addInterceptor(new SdkUrlInterceptor())
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * 以 baseUrl 创建（并缓存）Retrofit，返回 service 接口的实现
     */
    public static <T> T getApiService(String baseUrl, Class<T> service) {
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    /**
     * generator 在 IO 线程生成请求，observer 在主线程收到结果
     */
    public static <T> void execute(IAsyncObservableGenerator<T> generator, Observer<T> observer) {
        toObservable(generator).subscribe(observer);
    }

    /**
     * 同上；activity 是 LifecycleOwner 时，activity 销毁后不再回调 observer
     */
    public static <T> void execute(Activity activity, IAsyncObservableGenerator<T> generator, Observer<T> observer) {
        Observable<T> observable = toObservable(generator);
        if (activity instanceof LifecycleOwner) {
            observable.as(AutoDispose.<T>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) activity)))
                    .subscribe(observer);
        } else {
            observable.subscribe(observer);
        }
    }

    private static <T> Observable<T> toObservable(final IAsyncObservableGenerator<T> generator) {
        return Observable.defer(new Callable<ObservableSource<T>>() {
            @Override
            public ObservableSource<T> call() {
                return generator.generateObservable();
            }
        }).compose(RxUtil.<T>io_main());
    }
}
