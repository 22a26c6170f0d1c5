/*
 * Builds, on demand, a server event recording a click on one content card, with payload
 * {"ids":[cardId]}, so cardId abc gives {"ids":["abc"]}.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CreateContentCardClickEvent extends Lambda implements Function0<ServerEvent> {

    public final String cardId;

    public CreateContentCardClickEvent(String cardId) {
        super(0);
        this.cardId = cardId;
    }

    @Override
    public ServerEvent invoke() {
        try {
            JSONObject json = new JSONObject();
            JSONArray array = new JSONArray();
            array.put(this.cardId);
            json.put("ids", array);
            return new ServerEvent(EventType.CONTENT_CARDS_CLICK, json, 0.0, 12);
        } catch (Throwable throwable) {
            // Any throwable, including a checked JSONException, is rethrown unchanged through the
            // helper below.
            throw rethrowUnchecked(throwable);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call and the cast is erased, so the original
        // throwable escapes unchanged; the method never returns.
        throw (T) thrown;
    }

}
