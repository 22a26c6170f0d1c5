/*
 * Android lifecycle and system events as values; saving instance state carries the Bundle to write
 * into, and a configuration change carries the new Configuration.
 */
package com.zoho.desk.platform.binder.core.action

import android.content.res.Configuration
import android.os.Bundle

sealed class ZPSystemActionNotifier {
    object Start: ZPSystemActionNotifier()
    object Stop: ZPSystemActionNotifier()
    object Resume: ZPSystemActionNotifier()
    object Pause: ZPSystemActionNotifier()
    data class SaveInstanceState(val outState: Bundle): ZPSystemActionNotifier()
    data class ConfigurationChanged(val newConfig: Configuration): ZPSystemActionNotifier()
}
