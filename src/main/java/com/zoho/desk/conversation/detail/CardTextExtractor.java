/*
 * Maps a Layout to the "text" value of its JSON content when its type is exactly "CARD", and to an
 * empty string otherwise; INSTANCE lets callers share one stateless function.
 */
package com.zoho.desk.conversation.detail;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.pojo.Layout;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardTextExtractor extends Lambda implements Function1 {
    public static final CardTextExtractor INSTANCE = new CardTextExtractor();

    public CardTextExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Layout layout = (Layout) o;
        Intrinsics.checkNotNullParameter(layout, "it");
        try {
            // The type match is case-sensitive, so "card" yields an empty string; content
            // {"text":"Hi"} with type "CARD" yields "Hi", while content without a "text" key
            // throws JSONException.
            return Intrinsics.areEqual(layout.getType(), "CARD")
                    ? new JSONObject(layout.getContent()).getString("text")
                    : "";
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it, as Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
