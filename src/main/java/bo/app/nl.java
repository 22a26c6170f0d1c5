/*
 * Defers building a log message listing the card IDs being retained alongside all cached card IDs;
 * both sets print through their own string forms, and the retained set keeps insertion order.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class nl extends Lambda implements Function0 {
    public final Set a;
    public final Set b;

    public nl(LinkedHashSet retainedIds, Set cachedIds) {
        super(0);
        this.a = retainedIds;
        this.b = cachedIds;
    }

    @Override
    public Object invoke() {
        return "Retaining card ids: " + a + " among cached card ids: " + b;
    }
}
