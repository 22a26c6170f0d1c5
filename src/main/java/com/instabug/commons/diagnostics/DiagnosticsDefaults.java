/*
 * Holds the default preference entries for crash diagnostics as key/default pairs behind one
 * shared instance: diagnostics availability defaults to true, and the OS exit-info time baseline
 * defaults to -1.
 */
package com.instabug.commons.diagnostics;

import kotlin.TuplesKt;

import kotlin.Pair;

public final class DiagnosticsDefaults {

    public static final DiagnosticsDefaults INSTANCE = new DiagnosticsDefaults();

    private static final Pair<String, Boolean> crashDiagnosticsAvailable = TuplesKt.to("is_crash_diagnostics_available", true);

    /**
     * The -1L default is typed as Object. DiagnosticsSyncer passes this whole pair into its
     * exit-info lookup.
     */
    private static final Pair<String, Object> osExitInfoTimeBaseline = new Pair<>("os_exit_info_time_baseline", -1L);

    private DiagnosticsDefaults() {
        // creating private default constructor to make sure only one instance exists
    }

    public final Pair<String, Boolean> getCrashDiagnosticsAvailable() {
        return crashDiagnosticsAvailable;
    }

    public final Pair<String, Object> getOsExitInfoTimeBaseline() {
        return osExitInfoTimeBaseline;
    }
}
