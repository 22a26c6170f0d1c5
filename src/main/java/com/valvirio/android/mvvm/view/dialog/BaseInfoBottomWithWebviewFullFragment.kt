/*
 * Uses the WebView info dialog, with enableFullScreen fixed to true.
 */
package com.valvirio.android.mvvm.view.dialog

class BaseInfoBottomWithWebviewFullFragment : BaseInfoBottomWithWebviewFragment() {
    override val enableFullScreen: Boolean
        get() = true
}
