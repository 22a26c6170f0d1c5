/*
 * Captures an in-app message JSON object so a deserialization failure message, with the JSON
 * pretty printed, is built only on invoke.
 */
package app.core;

import com.braze.support.JsonUtils;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class InAppMessageDeserializeFailureLog extends Lambda implements Function0 {
    public final JSONObject messageJson;
    public InAppMessageDeserializeFailureLog(JSONObject messageJson) {
        super(0);
        this.messageJson = messageJson;
    }

    @Override
    public final Object invoke() {
        // Pretty printing through JsonUtils runs only here, so its cost is paid only when the
        // message is actually built.
        return "Failed to deserialize the in-app message: " + JsonUtils.getPrettyPrintedString(this.messageJson) + ". Returning null.";
    }
}
