/*
 * Builds, when invoked, an event object of kind vv.z whose JSON payload holds the two constructor
 * strings under keys "a" and "l". It is stamped with the current time in seconds and a fresh
 * random UUID.
 */
package bo.app;

import com.braze.support.DateTimeUtils;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public final class w9 extends Lambda implements Function0 {

    public final String a;
    public final String b;

    public w9(String aliasName, String aliasLabel) {
        super(0);
        this.a = aliasName;
        this.b = aliasLabel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            JSONObject put = new JSONObject().put("a", this.a).put("l", this.b);
            return new aa(vv.z, put, DateTimeUtils.nowInSecondsPrecise(), UUID.randomUUID().toString());
        } catch (JSONException e) {
            // JSONObject.put declares the checked JSONException, which invoke cannot declare, so
            // it is rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
