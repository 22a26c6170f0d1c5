/*
 * Holds a CommonPreferencesRepository and passes each request for CommonPreferences straight
 * through to it.
 */
package com.valvirio.android;

import kotlin.jvm.internal.Intrinsics;

public final class CommonPreferencesHolder {
    public final CommonPreferencesRepository repository;

    public CommonPreferencesHolder(CommonPreferencesRepository commonPreferencesRepository) {
        // A null repository is rejected here at construction, not later on the first preferences()
        // call.
        Intrinsics.checkNotNullParameter(commonPreferencesRepository, "commonPreferencesRepository");
        this.repository = commonPreferencesRepository;
    }

    /**
     * Asks the repository on every call; nothing is cached here.
     */
    public final CommonPreferences preferences() {
        return this.repository.getPreferences();
    }
}
