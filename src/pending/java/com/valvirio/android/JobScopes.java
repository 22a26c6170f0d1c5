package com.valvirio.android;

import kotlinx.coroutines.Job;

public abstract class JobScopes {
    /**
     * Creates a scope backed by the given job.
     */
    public static final JobScope scopeOf(Job job) {
        return new JobBackedScope(job);
    }

    // Default-argument variant: bit 0 of the mask means the job was omitted.
    public static JobScope scopeOf$default(Job job, int mask, Object marker) {
        // When bit 0 of the mask is set, the given job is ignored and null is passed instead.
        return scopeOf((mask & 1) != 0 ? null : job);
    }
}
