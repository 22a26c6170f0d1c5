/*
 * Holds the event storage and a dispatched flag that starts false; nothing here reads or changes
 * the flag.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class EventStorageHolder {

    public final EventStorage storage;
    public boolean isDispatched;

    public EventStorageHolder(EventStorageProvider eventStorageProvider) {
        Intrinsics.checkNotNullParameter(eventStorageProvider, "brazeEventStorageProvider");
        this.storage = eventStorageProvider;
    }

}
