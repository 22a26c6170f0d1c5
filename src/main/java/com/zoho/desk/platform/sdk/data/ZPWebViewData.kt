/*
 * Turns direct web view commands into events for a web view that may live elsewhere. Callers use
 * the handler, and each method starts a coroutine in the given scope that emits a matching
 * WebViewAction on the shared mutable flow passed in at construction. A consumer collects the
 * read-only view of that flow and applies each action. Handler methods return without waiting for
 * their emission to happen.
 */
package com.zoho.desk.platform.sdk.data

import android.webkit.ValueCallback
import com.zoho.desk.platform.binder.core.handlers.ZPWebViewHandler
import com.zoho.desk.platform.sdk.util.WebViewAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

data class ZPWebViewData internal constructor(
    val viewModelScope: CoroutineScope,
    val mNotifierType: MutableSharedFlow<WebViewAction>
) {

    /**
     * A read-only view of the same flow, so collectors can receive actions but cannot emit their
     * own.
     */
    internal val sharedEvents = mNotifierType.asSharedFlow()

    // Each call is forwarded as a WebViewAction emitted on the notifier flow within the view model scope.
    internal val webViewHandler = object : ZPWebViewHandler {
        override fun addJavascriptInterface(javascriptInterface: Any, name: String) {
            viewModelScope.launch {
                mNotifierType.emit(
                    WebViewAction.AddJavascriptInterface(
                        javascriptInterface,
                        name
                    )
                )
            }
        }

        // The nullable callback is passed on unchanged inside the action.
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            viewModelScope.launch {
                mNotifierType.emit(
                    WebViewAction.EvaluateJavascript(
                        script,
                        callback
                    )
                )
            }
        }

        // The content comes back only through the callback, later, not as a return value, because
        // the request is only queued here.
        override fun getContent(resultCallback: ValueCallback<String?>) {
            viewModelScope.launch {
                mNotifierType.emit(
                    WebViewAction.GetContent(
                        resultCallback
                    )
                )
            }
        }

        override fun getPlainText(resultCallback: ValueCallback<String?>) {
            viewModelScope.launch {
                mNotifierType.emit(
                    WebViewAction.GetPlainText(
                        resultCallback
                    )
                )
            }
        }

        // Refreshing is sent as the Reload action, which carries no data.
        override fun refresh() {
            viewModelScope.launch {
                mNotifierType.emit(WebViewAction.Reload)
            }
        }

        override fun setBaseUrl(url: String) {
            viewModelScope.launch {
                mNotifierType.emit(WebViewAction.SetBaseUrl(url))
            }
        }

        // The isHtml flag travels with the content, so the receiver can tell markup from plain
        // text.
        override fun setContent(content: String, isHtml: Boolean) {
            viewModelScope.launch {
                mNotifierType.emit(WebViewAction.SetContent(content, isHtml))
            }
        }

        override fun setHint(hint: String) {
            viewModelScope.launch {
                mNotifierType.emit(WebViewAction.SetHint(hint))
            }
        }

        override fun setZoomEnable(isZoomEnable: Boolean) {
            viewModelScope.launch {
                mNotifierType.emit(WebViewAction.SetZoomEnable(isZoomEnable))
            }
        }

    }
}
