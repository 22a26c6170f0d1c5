/*
 * Captures a card's JSON text so a message about adding it to the test cache is built only on
 * invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class TestCardCacheAddLog extends Lambda implements Function0 {
    /**
     * Appended unchanged after the prefix; a null value reads as null.
     */
    public final String cardJson;

    public TestCardCacheAddLog(String cardJson) {
        super(0);
        this.cardJson = cardJson;
    }

    @Override
    public final Object invoke() {
        return "Adding card to test cache: " + this.cardJson;
    }
}
