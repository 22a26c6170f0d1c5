/*
 * Captures three time values so a message about a trigger whose minimum interval is not met is
 * built only on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class TriggerIntervalNotMetLog extends Lambda implements Function0 {
    /**
     * The required interval, shown first in the message.
     */
    public final long minimumInterval;
    /**
     * The earliest time a display is allowed, shown after the interval.
     */
    public final long nextViableDisplayTime;
    /**
     * The action's display time, shown last in the message.
     */
    public final long actionDisplayTime;
    public TriggerIntervalNotMetLog(long minimumInterval, long nextViableDisplayTime, long actionDisplayTime) {
        super(0);
        this.minimumInterval = minimumInterval;
        this.nextViableDisplayTime = nextViableDisplayTime;
        this.actionDisplayTime = actionDisplayTime;
    }

    @Override
    public final Object invoke() {
        // With values 30, 1000 and 990 the text reads "...requirement of 30 not met for matched
        // trigger. Returning null. Next viable display time: 1000. Action display time: 990".
        StringBuilder b = new StringBuilder("Minimum time interval requirement and triggered action override time interval requirement of ").append(this.minimumInterval).append(" not met for matched trigger. Returning null. Next viable display time: ");
        b.append(this.nextViableDisplayTime);
        b.append(". Action display time: ");
        b.append(this.actionDisplayTime);
        return b.toString();
    }
}
