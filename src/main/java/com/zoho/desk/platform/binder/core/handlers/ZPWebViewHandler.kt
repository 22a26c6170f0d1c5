/*
 * Declares web view operations such as loading content and running JavaScript; reading content or
 * plain text back is asynchronous through ValueCallback rather than a return value.
 */
package com.zoho.desk.platform.binder.core.handlers

import android.webkit.ValueCallback

interface ZPWebViewHandler : ZPBaseHandler {
    /**
     * isHTML defaults to true unless the caller passes false.
     */
    fun setContent(content: String, isHTML: Boolean = true)
    fun addJavascriptInterface(obj: Any, name: String)
    fun evaluateJavascript(script: String, callback: ValueCallback<String>? = null)
    fun getContent(callback:  ValueCallback<String?>)
    fun getPlainText(callback:  ValueCallback<String?>)
    fun setZoomEnable(enable: Boolean)
    fun setBaseUrl(baseUrl: String)
    fun setHint(hint: String)
}
