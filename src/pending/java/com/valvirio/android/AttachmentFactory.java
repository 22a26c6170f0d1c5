/*
 * Turns signed seconds into a TimeSpan: for example, -5 gives NegativeTimeSpan(5), while 0 or more
 * gives PositiveTimeSpan.
 */
package com.valvirio.android;

public abstract class AttachmentFactory {

    public static TimeSpan create(int seconds) {
        if (seconds < 0)
            return new NegativeTimeSpan(-seconds);
        return new PositiveTimeSpan(seconds);
    }

}
