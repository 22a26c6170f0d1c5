/*
 * Lazily built log message naming the subscriber; the constructor takes an EventPublisher and
 * keeps it in an EventBusHolder field.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogEventSubscription extends Lambda<String> implements Function0<String> {

    public final EventBusHolder subscriber;

    public LogEventSubscription(EventPublisher eventPublisher) {
        super(0);
        this.subscriber = eventPublisher;
    }

    @Override
    public String invoke() {
        return "Subscribing to events with " + this.subscriber;
    }

}
