/*
 * Holds webview channel and id names; only HANDLE_WEBVIEW_KEY_ID is in the StringDef set that lint
 * checks at source level.
 */
package com.valvirio.android.data.flutter_model

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(HandleWebviewKey.HANDLE_WEBVIEW_KEY_ID)
annotation class HandleWebviewKey {
    companion object {
        const val HANDLE_WEBVIEW_KEY_CHANNEL = "HANDLE_WEBVIEW_KEY_CHANNEL"
        const val HANDLE_WEBVIEW_KEY_ID = "HANDLE_WEBVIEW_KEY_ID"
    }
}
