/*
 * Builds, on demand, a server event setting a custom string-array attribute from key and values.
 */
package app.core;

import com.braze.support.JsonUtils;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class CreateCustomAttributeArrayEvent extends Lambda implements Function0<ServerEvent> {

    public final String key;
    public final String[] values;

    public CreateCustomAttributeArrayEvent(String key, String[] values) {
        super(0);
        this.key = key;
        this.values = values;
    }

    @Override
    public ServerEvent invoke() {
        try {
            JSONObject jsonObject = new JSONObject();
            // With a null key, put removes the mapping, so the payload then carries only value.
            jsonObject.put("key", this.key);
            String[] values = this.values;
            // A null array is written as JSONObject.NULL so the value field stays present; for key
            // tags it gives {"key":"tags","value":null}.
            if (values == null) {
                jsonObject.put("value", JSONObject.NULL);
            } else {
                jsonObject.put("value", JsonUtils.constructJsonArray(values));
            }
            return new ServerEvent(EventType.SET_CUSTOM_ATTRIBUTE_ARRAY, jsonObject, 0.0, 12);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the throwable escapes unchanged.
        throw (T) thrown;
    }

}
