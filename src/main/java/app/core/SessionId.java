/*
 * Wraps a session UUID as a value object whose string form is computed once and used both for JSON
 * output and toString. Equality and hashing go only through the UUID.
 */
package app.core;

import com.braze.models.IPutIntoJson;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class SessionId implements IPutIntoJson {
    public final UUID sessionId;
    /**
     * Derived once in the constructor from the UUID, so forJsonPut and toString return the same
     * string without re-formatting.
     */
    public final String sessionIdString;

    public SessionId(UUID uuid) {
        // A null UUID throws here, so sessionId is never null and hashCode cannot fail later.
        Intrinsics.checkNotNullParameter(uuid, "sessionIdUuid");
        this.sessionId = uuid;
        String uuidString = uuid.toString();
        Intrinsics.checkNotNullExpressionValue(uuidString, "sessionIdUuid.toString()");
        this.sessionIdString = uuidString;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionId)) {
            return false;
        }
        SessionId other = (SessionId) obj;
        // Only the UUIDs are compared; the string follows from the UUID, so two ids built from
        // equal UUIDs are equal.
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    /**
     * Puts the id into JSON as its string form rather than as a nested object.
     */
    @Override
    public final Object forJsonPut() {
        return this.sessionIdString;
    }

    @Override
    public final String toString() {
        return this.sessionIdString;
    }
}
