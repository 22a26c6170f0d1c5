/*
 * Lazily built log message for a server card not stored because it was already dismissed locally;
 * the card JSON is serialized into the text only at invoke time.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class LogServerCardDismissed extends Lambda<String> implements Function0<String> {

    public final JSONObject cardJson;

    public LogServerCardDismissed(JSONObject cardJson) {
        super(0);
        this.cardJson = cardJson;
    }

    @Override
    public String invoke() {
        return "Server card was locally dismissed already. Not adding card to storage. Server card: " + this.cardJson;
    }

}
