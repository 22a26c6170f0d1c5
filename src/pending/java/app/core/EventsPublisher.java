/*
 * Publishes a list of events as one EventBatch on the event bus held in the shared publishing
 * context, keyed by the EventBatch class.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Event publishing action.
 */
public final class EventsPublisher extends Lambda<Unit> implements Function0<Unit> {

    public final EventPublishingContext dependencies;
    /**
     * Stored as given, not copied here, so the batch is built from the same list the caller passed
     * in.
     */
    public final List events;

    public EventsPublisher(EventPublishingContext dependencies, ArrayList events) {
        super(0);
        this.dependencies = dependencies;
        this.events = events;
    }

    @Override
    public Unit invoke() {
        ((EventPublisher)this.dependencies.eventBusHolder).publish(EventBatch.class, new EventBatch(this.events));
        return Unit.INSTANCE;
    }

}
