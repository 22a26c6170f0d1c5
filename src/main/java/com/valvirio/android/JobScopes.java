package com.valvirio.android;

import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public abstract class JobScopes {
    /**
     * Creates a scope backed by the given job.
     */
    public static final CoroutineScope scopeOf(Job job) {
        return new ContextScope(job);
    }

    // Default-argument variant: bit 0 of the mask means the job was omitted.
    public static CoroutineScope scopeOf$default(Job job, int mask, Object marker) {
        // When bit 0 of the mask is set, the given job is ignored and null is passed instead.
        return scopeOf((mask & 1) != 0 ? null : job);
    }
}
