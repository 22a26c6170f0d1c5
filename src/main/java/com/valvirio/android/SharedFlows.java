package com.valvirio.android;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** Renamed kotlinx.coroutines.flow.SharedFlowKt: forwards to the real class (mutableSharedFlow takes
 * the default-argument mask of the compiled call). */
public final class SharedFlows {
    private SharedFlows() {
    }

    public static <T> MutableSharedFlow<T> mutableSharedFlow(int replay, int extraBufferCapacity,
            BufferOverflow onBufferOverflow, int mask, Object marker) {
        return SharedFlowKt.MutableSharedFlow((mask & 1) != 0 ? 0 : replay, (mask & 2) != 0 ? 0 : extraBufferCapacity,
                (mask & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
    }
}
