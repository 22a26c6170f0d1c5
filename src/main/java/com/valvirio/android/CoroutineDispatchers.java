package com.valvirio.android;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Renamed kotlinx.coroutines.Dispatchers: forwards to the real class. */
public final class CoroutineDispatchers {
    private CoroutineDispatchers() {
    }

    public static CoroutineDispatcher io() {
        return Dispatchers.getIO();
    }
}
