/*
 * Fixed log message announcing that a push max campaign is being logged; stateless, so the static
 * instance is reused.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogPushMaxCampaign extends Lambda<String> implements Function0<String> {

    public static final LogPushMaxCampaign instance = new LogPushMaxCampaign();

    public LogPushMaxCampaign() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Logging push max campaign";
    }

}
