/*
 * Static entry points that create coroutine mutexes, plus two shared marker symbols.
 */
package com.valvirio.android;

import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.internal.Symbol;

public abstract class MutexKt {
    public static final Symbol NO_OWNER = new Symbol("NO_OWNER");
    public static final Symbol ALREADY_LOCKED_BY_OWNER = new Symbol("ALREADY_LOCKED_BY_OWNER");

    /**
     * Creates a new {@link MutexImpl} with the given initial lock state.
     */
    public static final Mutex Mutex(boolean locked) {
        return new MutexImpl(locked);
    }

    public static Mutex Mutex$default(boolean locked, int mask, Object marker) {
        // Bit 0 of mask set means locked was left out, so it falls back to false: mask 1 with
        // locked true gives an unlocked mutex, while mask 0 keeps true. marker is ignored.
        return Mutex((mask & 1) != 0 ? false : locked);
    }

    public static final Symbol noOwner() {
        return NO_OWNER;
    }
}
