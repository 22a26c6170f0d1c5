/*
 * Builds, when invoked, an event object of kind vv.o whose JSON payload holds the captured card id
 * as the single element of an "ids" array. It is stamped with the current time in seconds and a
 * new random UUID.
 */
package bo.app;

import com.braze.support.DateTimeUtils;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class x8 extends Lambda implements Function0 {

    public final String a;

    public x8(String contentCardId) {
        super(0);
        this.a = contentCardId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(this.a);
            jsonObject.put("ids", jsonArray);
            return new aa(vv.o, jsonObject, DateTimeUtils.nowInSecondsPrecise(), UUID.randomUUID().toString());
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
