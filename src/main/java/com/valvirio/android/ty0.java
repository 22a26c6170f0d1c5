package com.valvirio.android;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** Renamed kotlinx.coroutines.Dispatchers: forwards to the real class. */
public final class ty0 {
    private ty0() {
    }

    public static CoroutineDispatcher b() {
        return Dispatchers.getIO();
    }

    public static MainCoroutineDispatcher c() {
        return Dispatchers.getMain();
    }
}
