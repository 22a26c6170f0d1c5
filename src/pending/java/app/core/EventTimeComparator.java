package app.core;

import com.valvirio.android.ComparisonHelper;

import java.util.Comparator;

/**
 * Compares by timestamp.
 */
public final class EventTimeComparator implements Comparator<DurationFormatter> {

    /**
     * Only the timestamp fields are compared, so no other field affects the order.
     */
    @Override
    public int compare(DurationFormatter formatter1, DurationFormatter formatter2) {
        return ComparisonHelper.compare(formatter1.timestamp, formatter2.timestamp);
    }

}
