/*
 * A mutable holder that pairs a View with a string-keyed map of captured values and a raw list of
 * targets. Equality and the hash combine the identity of the view with the contents of the map;
 * the target list plays no part in either.
 */
package com.valvirio.android;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionValues {

    public View view;

    public final Map<String, Object> values = new HashMap<String, Object>();

    public final ArrayList targets = new ArrayList();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof TransitionValues) {
            TransitionValues otherTransition = (TransitionValues) other;
            // The view is compared by reference, and values are compared entry by entry.
            return view == otherTransition.view && values.equals(otherTransition.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two parts as equals, so equal instances get equal hashes.
        return 31 * view.hashCode() + values.hashCode();
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        // Each entry is appended after the "values:" header, which itself ends without a newline.
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
