/*
 * Turns a key/default pair, such as those in the defaults holders, into a crash preference
 * property. The pair's first element must be a String.
 */
package com.instabug.commons.preferences;

import kotlin.Pair;

public abstract class PreferencePropertyFactory {
    public static final CrashPreferenceProperty createProperty(Pair pair) {
        return new CrashPreferenceProperty((String) pair.getFirst(), pair.getSecond());
    }
}
