/*
 * Defers building a log message about parsing a templated triggered action, embedding the stored
 * JSON as pretty-printed by JsonUtils.
 */
package bo.app;

import com.braze.support.JsonUtils;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class na0 extends Lambda implements Function0 {
    public final JSONObject a;

    public na0(JSONObject json) {
        super(0);
        this.a = json;
    }

    @Override
    public Object invoke() {
        return "Parsing templated triggered action with JSON: " + JsonUtils.getPrettyPrintedString(a);
    }
}
