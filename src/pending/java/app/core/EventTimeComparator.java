/*
 * Sorts DurationFormatter values into ascending timestamp order, so sorting a list puts the
 * earliest entry first.
 */
package app.core;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Compares by timestamp.
 */
public final class EventTimeComparator implements Comparator<DurationFormatter> {

    @Override
    public int compare(DurationFormatter formatter1, DurationFormatter formatter2) {
        return ComparisonsKt.compareValues(formatter1.timestamp, formatter2.timestamp);
    }

}
