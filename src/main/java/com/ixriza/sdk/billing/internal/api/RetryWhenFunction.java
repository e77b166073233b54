package com.ixriza.sdk.billing.internal.api;

import com.ixriza.sdk.billing.IxriZaPayment;
import com.ixriza.sdk.billing.internal.exception.BillingHttpException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Retries a validation the billing server did not accept, {@link IxriZaPayment#RETRY_LIMIT} times after a short
 * delay; any other error, or the last refusal, ends the request.
 */
public class RetryWhenFunction implements Function<Observable<Throwable>, ObservableSource<?>> {
    private static final long RETRY_DELAY_MS = 1000L;

    private int retryCount;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                if (throwable instanceof BillingHttpException && retryCount < IxriZaPayment.RETRY_LIMIT) {
                    retryCount++;
                    return Observable.timer(RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
