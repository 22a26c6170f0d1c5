/*
 * Function object capturing a server config JSON object that returns a message showing it
 * pretty-printed, so the formatting work happens only when invoke runs.
 */
package bo.app;

import com.braze.support.JsonUtils;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class x30 extends Lambda implements Function0 {

    public final JSONObject a;

    public x30(JSONObject serverConfig) {
        super(0);
        this.a = serverConfig;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Got server config: " + JsonUtils.getPrettyPrintedString(this.a);
    }
}
