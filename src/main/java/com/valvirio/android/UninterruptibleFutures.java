package com.valvirio.android;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import com.google.common.util.concurrent.Uninterruptibles;

/** Renamed com.google.common.util.concurrent.Uninterruptibles: forwards to the real class. */
public final class UninterruptibleFutures {
    private UninterruptibleFutures() {
    }

    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        return Uninterruptibles.getUninterruptibly(future);
    }
}
