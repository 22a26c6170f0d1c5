/*
 * Defers building a log message that records removal of the card with the given ID from the test
 * cache.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ml extends Lambda implements Function0 {
    public final String a;

    public ml(String cardId) {
        super(0);
        this.a = cardId;
    }

    @Override
    public Object invoke() {
        return "Removing card from test cache: " + a;
    }
}
