package com.valvirio.android;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/** Renamed kotlinx.coroutines.SupervisorKt: forwards to the real class. */
public final class mi2 {
    private mi2() {
    }

    public static CompletableJob b() {
        return SupervisorKt.SupervisorJob(null);
    }
}
