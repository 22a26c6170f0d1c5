/*
 * Value object recording a move from one network level to another. Both levels are required;
 * equals, hashCode and toString are all based on the pair.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkLevelChangeEvent {
    public final NetworkLevel oldNetworkLevel;
    public final NetworkLevel newNetworkLevel;

    public NetworkLevelChangeEvent(NetworkLevel oldNetworkLevel, NetworkLevel newNetworkLevel) {
        // Null levels are rejected here, so equals, hashCode and toString never meet a null field.
        Intrinsics.checkNotNullParameter(oldNetworkLevel, "oldNetworkLevel");
        Intrinsics.checkNotNullParameter(newNetworkLevel, "newNetworkLevel");
        this.oldNetworkLevel = oldNetworkLevel;
        this.newNetworkLevel = newNetworkLevel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkLevelChangeEvent)) {
            return false;
        }
        NetworkLevelChangeEvent networkLevelChangeEvent = (NetworkLevelChangeEvent) obj;
        // Levels are compared by reference, so two events are equal only when they hold the same
        // level objects in the same slots.
        if (this.oldNetworkLevel != networkLevelChangeEvent.oldNetworkLevel) {
            return false;
        }
        return this.newNetworkLevel == networkLevelChangeEvent.newNetworkLevel;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 × old.hashCode() + new.hashCode(), wrapping on int overflow; swapping old
        // and new usually gives a different value.
        return this.newNetworkLevel.hashCode() + (this.oldNetworkLevel.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "NetworkLevelChangeEvent(oldNetworkLevel=" + this.oldNetworkLevel + ", newNetworkLevel=" + this.newNetworkLevel + ")";
    }
}
