/*
 * Value object pairing a trigger event with the triggered action that failed for it, so the two
 * can travel together as one retry request. Both parts are required, and equality, hashing and
 * text form all cover the pair.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class TriggeredActionRetryEvent {
    public final TriggerEvent originalTriggerEvent;
    public final TriggerAction failedTriggeredAction;

    /**
     * Accepts a TriggeredActionBase and stores it as a TriggerAction, so the field keeps only the
     * TriggerAction view.
     */
    public TriggeredActionRetryEvent(TriggerEvent triggerEvent, TriggeredActionBase triggerAction) {
        // Null arguments throw here, so neither field is ever null and hashCode cannot fail.
        Intrinsics.checkNotNullParameter(triggerEvent, "originalTriggerEvent");
        Intrinsics.checkNotNullParameter(triggerAction, "failedTriggeredAction");
        this.originalTriggerEvent = triggerEvent;
        this.failedTriggeredAction = triggerAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TriggeredActionRetryEvent)) {
            return false;
        }
        TriggeredActionRetryEvent triggeredActionRetryEvent = (TriggeredActionRetryEvent) obj;
        // Areequal checks delegate to each field's own equals, so two events match when both the
        // trigger event and the action are equal by value.
        if (!Intrinsics.areEqual(this.originalTriggerEvent, triggeredActionRetryEvent.originalTriggerEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.failedTriggeredAction, triggeredActionRetryEvent.failedTriggeredAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 × event.hashCode() + action.hashCode(), wrapping on int overflow, which
        // keeps it consistent with equals over the same two fields.
        return this.failedTriggeredAction.hashCode() + (this.originalTriggerEvent.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Uses each field's toString, so the text is only as detailed as those classes make it.
        return "TriggeredActionRetryEvent(originalTriggerEvent=" + this.originalTriggerEvent + ", failedTriggeredAction=" + this.failedTriggeredAction + ")";
    }
}
