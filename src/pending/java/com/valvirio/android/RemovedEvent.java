/*
 * Immutable holder of one removed item, whose text form wraps the item's own toString in
 * Removed[...].
 */
package com.valvirio.android;

public final class RemovedEvent {
    public final RemovedItem item;

    public RemovedEvent(RemovedItem item) {
        this.item = item;
    }
    @Override
    public String toString() {
        return "Removed[" + this.item + "]";
    }
}
