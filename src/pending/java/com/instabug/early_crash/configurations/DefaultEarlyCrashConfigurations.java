/*
 * Reads the early-crash settings: the early-crash flag is kept in a persistence object, the
 * general crash flag comes from the crash configuration provider, and the cache limit is a
 * constant. Early crashes are reported only when the persisted flag and the global crash-reporting
 * switch are both on.
 */
package com.instabug.early_crash.configurations;

import com.instabug.crash.configurations.CrashConfigurationProvider;
import com.instabug.crash.utils.CrashReportingUtility;

public final class DefaultEarlyCrashConfigurations implements EarlyCrashConfigurations {
    private final EarlyCrashPersistence persistence;
    private final CrashConfigurationProvider crashConfigProvider;

    public DefaultEarlyCrashConfigurations(EarlyCrashPersistence persistence,
            CrashConfigurationProvider crashConfigProvider) {
        this.persistence = persistence;
        this.crashConfigProvider = crashConfigProvider;
    }

    @Override
    public boolean isCrashEnabled() {
        return crashConfigProvider.isCrashEnabled();
    }

    @Override
    public boolean shouldReportEarlyCrash() {
        // Both conditions must hold. For example, with early crash enabled in persistence but
        // crash reporting turned off globally, this returns false.
        return isEarlyCrashEnabled() && CrashReportingUtility.isCrashReportingEnabled();
    }

    @Override
    public boolean isEarlyCrashEnabled() {
        return persistence.isEarlyCrashEnabled();
    }

    @Override
    public void setEarlyCrashEnabled(boolean isEnabled) {
        // Writes through to persistence, so the value is still there when the next instance is
        // built.
        persistence.setEarlyCrashEnabled(isEnabled);
    }

    // Maximum number of cached crashes
    @Override
    public int getMaxCachedCrashes() {
        // A fixed value that ignores persistence and the provider.
        return 100;
    }
}
