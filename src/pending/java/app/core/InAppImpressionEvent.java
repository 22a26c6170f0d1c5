/*
 * Captures a campaign id and a user id; each invoke builds a new ServerEvent of type
 * INAPP_MESSAGE_IMPRESSION from JSON that ImpressionJsonFactory makes out of those ids. The event
 * is made on invoke rather than at construction.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class InAppImpressionEvent extends Lambda implements Function0 {
    public final String campaignId;
    public final String userId;

    public InAppImpressionEvent(String campaignId, String userId) {
        super(0);
        this.campaignId = campaignId;
        this.userId = userId;
    }

    @Override
    public final Object invoke() {
        Object obj = ServerEvent.sharedObject;
        ImpressionJsonFactory impressionJsonFactory = ServerEvent.Companion;
        EventType eventType = EventType.INAPP_MESSAGE_IMPRESSION;
        impressionJsonFactory.getClass();
        // The middle argument is null here; only the campaign id and user id come from this
        // object.
        JSONObject eventJson = ImpressionJsonFactory.buildEventJson(this.campaignId, null, this.userId);
        // The event type and the JSON built above go into the new event along with the fixed 0.0
        // and 12.
        return new ServerEvent(eventType, eventJson, 0.0, 12);
    }
}
