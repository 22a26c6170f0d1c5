/*
 * Opens the system app-details settings screen for a fixed package name.
 */
package com.valvirio.android.trading.ui.addressbook.add

import android.content.Context
import android.content.Intent

class OpenAppSettingsAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        // Any exception from building or starting the intent is swallowed, so the caller sees no
        // failure.
        try {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            val uri = android.net.Uri.fromParts("package", "com.valvirio", null)
            intent.data = uri
            context.startActivity(intent)
        } catch (_: Exception) {}
    }
}
