/*
 * Deferred action that stores one event and then announces it as an EventPublishedEvent on the
 * context's event bus.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoreAndPublishEvent extends Lambda<Unit> implements Function0<Unit> {

    public final EventPublishingContext context;
    public final StorableEvent event;

    public StoreAndPublishEvent(EventPublishingContext dependencies, StorableEvent event) {
        super(0);
        this.context = dependencies;
        this.event = event;
    }

    @Override
    public Unit invoke() {
        // Storing comes first, so subscribers hear of the event only after store returns; if store
        // throws, nothing is published.
        this.context.storage.store(this.event);
        ((EventPublisher)this.context.eventBusHolder).publish(EventPublishedEvent.class, new EventPublishedEvent(this.event));
        return Unit.INSTANCE;
    }

}
