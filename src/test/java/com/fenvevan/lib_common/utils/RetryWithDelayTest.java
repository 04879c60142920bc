/*
 * Counts how many times a source that always fails is subscribed under RetryWithDelay, and checks
 * that the first error still ends the stream.
 */
package com.fenvevan.lib_common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RetryWithDelayTest {

    private static int attempts(RetryWithDelay retry) {
        AtomicInteger attempts = new AtomicInteger();
        Observable.defer(() -> {
            attempts.incrementAndGet();
            return Observable.error(new IOException("down"));
        }).retryWhen(retry).test().awaitDone(5, TimeUnit.SECONDS).assertError(IOException.class);
        return attempts.get();
    }

    @Test
    public void retriesUpToMaxThenGivesUpWithTheError() {
        // One try plus two retries gives 3 subscriptions, after which the IOException passes
        // through.
        assertEquals(3, attempts(new RetryWithDelay(2, 10)));
        // the presenters' (0, 2): no retry, the error goes straight on
        assertEquals(1, attempts(new RetryWithDelay(0, 2)));
    }
}
