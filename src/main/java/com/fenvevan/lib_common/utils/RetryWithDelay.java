/*
 * Used with retryWhen: each upstream error becomes either a timer, whose tick resubscribes, or the
 * error itself once the retries are used up.
 */
package com.fenvevan.lib_common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * description: 请求失败后重试：最多重试maxRetries次，每次间隔retryDelayMillis毫秒，之后把错误交给订阅者
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * The count lives in the instance and is never reset, so one instance should serve one
     * request; reusing an instance leaves fewer retries.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                // Example: with maxRetries 2, the first and second errors each wait and then
                // retry, and the third error passes through to the subscriber.
                if (++retryCount <= maxRetries) {
                    return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
