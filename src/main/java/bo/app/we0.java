/*
 * Function object capturing a JSON object that returns a message saying writing it to the user
 * object under a preference key failed.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class we0 extends Lambda implements Function0 {

    public final JSONObject b;
    /**
     * The key is fixed rather than passed in, so the message always names ab_install_attribution.
     */
    public final String a = "ab_install_attribution";

    public we0(JSONObject jsonObject) {
        super(0);
        this.b = jsonObject;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StringBuilder sb = new StringBuilder("Failed to write to user object json from prefs with key: [");
        sb.append(this.a);
        sb.append("] value: [");
        sb.append(this.b);
        sb.append("] ");
        return sb.toString();
    }
}
