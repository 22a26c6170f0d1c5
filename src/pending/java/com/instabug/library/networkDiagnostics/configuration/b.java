/*
 * Applies the "network_diagnostics_callback" boolean from a configuration response, treating a
 * missing value as false, by saving it to the configuration provider; when the value is false it
 * also calls the diagnostics manager's a().
 */
package com.instabug.library.networkDiagnostics.configuration;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

import org.json.JSONObject;

public final class b implements a {

    @Override
    public void a(JSONObject response) {

        Intrinsics.checkNotNullParameter(response, "response");

        boolean enabled = response.optBoolean("network_diagnostics_callback", false);

        CoreServiceLocator.getNetworkDiagnosticsConfigurationProvider().a(enabled);

        if (!enabled) {
            CoreServiceLocator.getNetworkDiagnosticsManager().a();
        }
    }
}
