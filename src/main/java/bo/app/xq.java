/*
 * Request aimed at dust/config under the given base URL that adds the user id to the body built by
 * lg. Its a() always returns false and its c() returns uy.l.
 */
package bo.app;

import com.braze.support.BrazeLogger;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class xq extends lg {
    public final uy i = uy.l;

    public xq(b90 serverConfigStorageProvider, String urlBase, String userId) {
        super(new j70(urlBase + "dust/config"), userId, serverConfigStorageProvider);
    }

    @Override
    public final JSONObject b() {
        JSONObject buildJsonBody = super.b();
        if (buildJsonBody == null) {
            return null;
        }
        try {
            String userId = this.b;
            // Null, empty or whitespace-only ids are left out, so the key is absent rather than
            // blank.
            if (userId != null && !StringsKt.isBlank(userId)) {
                buildJsonBody.put("user_id", this.b);
            }
            return buildJsonBody;
        } catch (JSONException e) {
            // On failure the wq message is logged as a warning and null is returned, the same
            // result as a null parent body.
            BrazeLogger.INSTANCE.brazelog(this, BrazeLogger.Priority.W, e, wq.a);
            return null;
        }
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final uy c() {
        return this.i;
    }
}
