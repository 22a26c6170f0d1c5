/*
 * Supplies the crash RSA availability preference key, paired with a default of false, through one
 * shared instance.
 */
package com.instabug.commons.preferences;

import kotlin.Pair;

public final class CrashesRsaDefaults {

    public static final CrashesRsaDefaults INSTANCE = new CrashesRsaDefaults();
    private static final Pair rsaAvailability = new Pair("crashes_rsa_availability", Boolean.FALSE);

    private CrashesRsaDefaults() {
    }

    public final Pair getRsaAvailability() {
        return rsaAvailability;
    }
}
