/*
 * Gives the fixed set of commands that can be sent to a rich-text web view, and each case carries
 * its own arguments. Callers build a case and emit it, and the receiving side switches over every
 * subclass and turns each one into a single web view call.
 */
package com.zoho.desk.platform.sdk.util

import android.webkit.ValueCallback

/**
 * Describes the actions dispatched through [com.zoho.desk.platform.sdk.v2.ui.component.util.ZPlatformFlowListener]
 * and applied to the web view created for a web view item.
 */
sealed class WebViewAction {
    object Reload : WebViewAction()
    /**
     * The callback gets the content asynchronously, and the value may be null.
     */
    data class GetContent(@JvmField val resultCallback: ValueCallback<String?>) : WebViewAction()
    data class SetContent(@JvmField val content: String, @JvmField val isHtml: Boolean) : WebViewAction()
    data class GetPlainText(@JvmField val resultCallback: ValueCallback<String?>) : WebViewAction()
    data class SetBaseUrl(@JvmField val url: String) : WebViewAction()
    /**
     * The result callback is nullable, so a script can run without anyone listening for its
     * result.
     */
    data class EvaluateJavascript(@JvmField val script: String, @JvmField val resultCallback: ValueCallback<String>?) : WebViewAction()
    data class SetZoomEnable(@JvmField val isZoomEnable: Boolean) : WebViewAction()
    data class SetHint(@JvmField val hint: String) : WebViewAction()
    data class AddJavascriptInterface(@JvmField val javascriptInterface: Any, @JvmField val name: String) : WebViewAction()
}
