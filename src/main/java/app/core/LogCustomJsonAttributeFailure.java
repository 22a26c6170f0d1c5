/*
 * Lazily built log message for a failed JSON attribute: the key, a line break, then the
 * pretty-printed value and a period; the pretty print runs only when invoke is called.
 */
package app.core;

import com.braze.support.JsonUtils;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class LogCustomJsonAttributeFailure extends Lambda<String> implements Function0<String> {

    public final String key;
    public final JSONObject value;

    public LogCustomJsonAttributeFailure(String key, JSONObject value) {
        super(0);
        this.key = key;
        this.value = value;
    }

    @Override
    public String invoke() {
        return "Failed to set custom json attribute " + this.key + " with value \n" + JsonUtils.getPrettyPrintedString(this.value) + '.';
    }

}
