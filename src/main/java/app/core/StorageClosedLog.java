/*
 * Supplies the fixed message saying the storage provider is closed so events are not read,
 * returned only on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class StorageClosedLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final StorageClosedLog instance = new StorageClosedLog();

    public StorageClosedLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Storage provider is closed. Not getting all events.";
    }
}
