/*
 * Fixed log message rejecting a null or blank campaign ID; it holds no fields and is shared via
 * the static instance.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogNullCampaignId extends Lambda<String> implements Function0<String> {

    public static final LogNullCampaignId instance = new LogNullCampaignId();

    public LogNullCampaignId() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Campaign ID cannot be null or blank";
    }

}
