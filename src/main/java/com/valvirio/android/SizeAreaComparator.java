/*
 * Orders Size values by pixel area, ascending by default or descending when the flag is set.
 */
package com.valvirio.android;

import android.util.Size;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator<Size> {

    public boolean descending = false;

    @Override
    public int compare(Size one, Size other) {
        return compareArea(one, other);
    }

    public SizeAreaComparator(boolean descending) {
        this.descending = descending;
    }

    public SizeAreaComparator() {
        this(false);
    }

    public int compareArea(Size one, Size other) {
        // Areas are multiplied as long so large sizes can't overflow int, and signum keeps the
        // result in range; e.g. 4000x3000 against 1920x1080 gives 1, or -1 when descending.
        int result = Long.signum(
                (long) one.getWidth() * one.getHeight()
                        - (long) other.getWidth() * other.getHeight()
        );
        return descending ? -result : result;
    }
}
