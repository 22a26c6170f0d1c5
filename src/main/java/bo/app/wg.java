/*
 * Publishes, when invoked, the captured event list wrapped in a ke0 batch through the ah context's
 * publisher, keyed by ke0.class, then returns Unit.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class wg extends Lambda implements Function0 {

    public final ah a;
    public final List b;

    public wg(ah eventPublishingContext, ArrayList events) {
        super(0);
        this.a = eventPublishingContext;
        this.b = events;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        fz eventPublisher = this.a.a;
        ke0 eventBatch = new ke0(this.b);
        ((fv) eventPublisher).a(ke0.class, eventBatch);
        return Unit.INSTANCE;
    }
}
