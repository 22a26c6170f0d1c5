/*
 * Value-style event wrapping one non-null HttpRequest, with equality, hash and text all derived
 * from that request alone.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted when an HTTP request succeeds.
 */
public final class DispatchSucceededEvent {

    public final HttpRequest request;

    public DispatchSucceededEvent(HttpRequest request) {
        // Rejects null with an exception, which lets hashCode call request.hashCode without a null
        // guard.
        Intrinsics.checkNotNullParameter(request, "request");
        this.request = request;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DispatchSucceededEvent)) return false;
        DispatchSucceededEvent other = (DispatchSucceededEvent) o;
        // Intrinsics.areEqual is a null-tolerant equals, so two events wrapping equal requests are
        // equal.
        if (!Intrinsics.areEqual(this.request, other.request)) return false;
        return true;
    }

    @Override
    public String toString() {
        return "DispatchSucceededEvent(request=" + this.request + ")";
    }

    @Override
    public int hashCode() {
        return this.request.hashCode();
    }

}
