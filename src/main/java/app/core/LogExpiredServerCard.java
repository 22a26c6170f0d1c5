/*
 * Lazily built log message for a server card skipped because it has already expired; the card JSON
 * is serialized into the text only when invoke runs.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class LogExpiredServerCard extends Lambda<String> implements Function0<String> {

    public final JSONObject cardJson;

    public LogExpiredServerCard(JSONObject cardJson) {
        super(0);
        this.cardJson = cardJson;
    }

    @Override
    public String invoke() {
        return "Server card has expired already. Not adding card to storage. Server card: " + this.cardJson;
    }

}
