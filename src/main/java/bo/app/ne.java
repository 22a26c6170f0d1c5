/*
 * Defers building a log message before an event is logged; it casts the oy to aa, so any other
 * type fails at invoke with ClassCastException.
 */
package bo.app;

import com.braze.support.JsonUtils;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ne extends Lambda implements Function0 {
    public final oy a;

    public ne(oy event) {
        super(0);
        this.a = event;
    }

    @Override
    public Object invoke() {
        return "Attempting to log event: " + JsonUtils.getPrettyPrintedString(((aa) this.a).forJsonPut());
    }
}
