package com.zoho.desk.platform.sdk.util

import android.webkit.ValueCallback

/**
 * Describes the actions dispatched through [com.zoho.desk.platform.sdk.v2.ui.component.util.ZPlatformFlowListener]
 * and applied to the web view created for a web view item.
 */
sealed class WebViewAction {
    object Reload : WebViewAction()
    data class GetContent(val resultCallback: ValueCallback<String?>) : WebViewAction()
    data class SetContent(val content: String, val isHtml: Boolean) : WebViewAction()
    data class GetPlainText(val resultCallback: ValueCallback<String?>) : WebViewAction()
    data class SetBaseUrl(val url: String) : WebViewAction()
    /**
     * Only this action takes a nullable callback, so a script can run without anyone reading its
     * result.
     */
    data class EvaluateJavascript(val script: String, val resultCallback: ValueCallback<String>?) : WebViewAction()
    data class SetZoomEnable(val isZoomEnable: Boolean) : WebViewAction()
    data class SetHint(val hint: String) : WebViewAction()
    /**
     * The object is registered on the web view under name, as addJavascriptInterface expects.
     */
    data class AddJavascriptInterface(val javascriptInterface: Any, val name: String) : WebViewAction()
}
