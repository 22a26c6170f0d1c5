/*
 * Holds route channel and key names; the StringDef lists only the channel constant, so lint
 * accepts only that value where this annotation applies.
 */
package com.valvirio.android.data.flutter_model

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(HandleCurrentRouteKey.HANDLE_CURRENT_ROUTE_CHANNEL)
annotation class HandleCurrentRouteKey {
    companion object {
        const val HANDLE_CURRENT_ROUTE_CHANNEL = "HANDLE_CURRENT_ROUTE_CHANNEL"
        const val HANDLE_CURRENT_ROUTE_KEY = "HANDLE_CURRENT_ROUTE_KEY"
    }
}
