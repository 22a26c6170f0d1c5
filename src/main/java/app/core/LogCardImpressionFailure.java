/*
 * Lazily built log message for a failed card impression; card.getId() is read when invoke runs, so
 * a null card fails only then.
 */
package app.core;

import com.braze.models.cards.Card;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogCardImpressionFailure extends Lambda<String> implements Function0<String> {

    public final Card card;

    public LogCardImpressionFailure(Card card) {
        super(0);
        this.card = card;
    }

    @Override
    public String invoke() {
        return "Failed to log card impression for card id: " + card.getId();
    }

}
