/*
 * Function object capturing a card key that returns a message saying updating that card's JSON
 * field failed.
 */
package bo.app;

import com.braze.enums.CardKey;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xl extends Lambda implements Function0 {

    public final Object a;
    public final CardKey b;

    public xl(CardKey cardKey) {
        super(0);
        // The value is fixed to TRUE, so the message always reports an update to true.
        this.a = Boolean.TRUE;
        this.b = cardKey;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Failed to update card json field to " + this.a + " with key: " + this.b;
    }
}
