package com.instabug.commons.diagnostics.configurations

import com.instabug.commons.configurations.DiagnosticsConfigHandler
import com.instabug.commons.diagnostics.di.DiagnosticsLocator
import com.instabug.commons.logging.getOrReportError
import org.json.JSONObject

/**
 * Handles crash diagnostics configuration from the configurations response.
 * Passes the exit info enabled flag to the diagnostics config provider.
 */
internal class CrashDiagnosticsHandler : DiagnosticsConfigHandler {

    override fun onConfigurationsChanged() {

    }

    override fun handleConfiguration(response: String?) {
        // A null response does nothing. Parse errors are reported instead of thrown. A missing
        // "crashes" or "exit_info" object leaves the current setting unchanged.
        response?.runCatching {
            JSONObject(this).optJSONObject("crashes")?.optJSONObject("exit_info")?.let {
                // optBoolean gives false when "enabled" is absent, so an "exit_info" object
                // without that key turns exit info off.
                setExitInfoEnabled(it.optBoolean("enabled"))
            }
        }?.getOrReportError("Something went wrong parsing crash diagnostics response")
    }

    private fun setExitInfoEnabled(isEnabled: Boolean) {
        DiagnosticsLocator.getConfigProvider().setEnabled(isEnabled)
    }

}
