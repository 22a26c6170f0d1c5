/*
 * Event wrapping one non-null HttpRequest; building it also calls prepare on that request, and
 * equality and hashing follow the request alone.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted when an {@link HttpRequest} fails to execute.
 */
public final class DispatchFailedEvent {

    public final HttpRequest request;

    public DispatchFailedEvent(HttpRequest httpRequest) {
        Intrinsics.checkNotNullParameter(httpRequest, "request");
        this.request = httpRequest;
        // prepare runs on every construction, so wrapping the same request twice calls it twice.
        this.request.prepare();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DispatchFailedEvent)) return false;
        DispatchFailedEvent other = (DispatchFailedEvent) o;
        if (!Intrinsics.areEqual(this.request, other.request)) return false;
        return true;
    }

    @Override
    public String toString() {
        return "DispatchFailedEvent(request=" + this.request + ")";
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only request; the constructor's check rules out a
        // null here.
        return this.request.hashCode();
    }

}
