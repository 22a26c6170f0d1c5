/*
 * Function object capturing an event class and a subscriber set that returns a message with the
 * class name and the subscriber count.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class wu extends Lambda implements Function0 {

    public final Class a;
    public final Set b;

    public wu(Class type, HashSet subscribers) {
        super(0);
        this.a = type;
        this.b = subscribers;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The size is read when invoke runs, not at construction, so a set holding three
        // subscribers at that moment gives "on 3 subscribers".
        return "Triggering " + this.a.getName() + " on " + this.b.size() + " subscribers.";
    }
}
