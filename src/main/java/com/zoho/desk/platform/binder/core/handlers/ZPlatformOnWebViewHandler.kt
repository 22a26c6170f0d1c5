package com.zoho.desk.platform.binder.core.handlers

import android.webkit.ValueCallback

/**
 * Handed to a web view binder on initialize: drives the rich-text web view.
 */
interface ZPlatformOnWebViewHandler {
    fun setZoomEnable(enabled: Boolean)
    fun addJavascriptInterface(javascriptInterface: Any, name: String)
    fun evaluateJavascript(script: String, callback: ValueCallback<String>? = null)
    fun setHint(hint: String)
    fun setBaseURL(baseURL: String)
    fun setContent(content: String, isHtml: Boolean)
    fun getPlainText(resultCallback: ValueCallback<String>)
    fun getContent(resultCallback: ValueCallback<String>)
}
