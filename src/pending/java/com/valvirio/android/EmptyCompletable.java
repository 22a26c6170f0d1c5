package com.valvirio.android;

import io.talbelia.internal.disposables.e;

public final class EmptyCompletable extends EventSource implements ScalarSupplier {
    public static final EventSource INSTANCE = new EmptyCompletable();

    @Override
    public Object call() {
        // Scalar value is null; the singleton has no state, so one instance is shared.
        return null;
    }

    @Override
    public void subscribeObserver(EventObserver observer) {
        e.a(observer);
    }
}
