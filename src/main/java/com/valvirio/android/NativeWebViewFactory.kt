package com.valvirio.android

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * A native web view that the Dart UI embeds (view type CHK_WEBVIEW_NATIVE_TYPE). Dart passes the
 * URL as the creation argument, or as a map under "url"; each page that finishes loading is
 * reported back on HANDLE_WEBVIEW_KEY_CHANNEL.
 */
class NativeWebViewFactory(private val messenger: BinaryMessenger) : PlatformViewFactory() {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val url = (args as? Map<*, *>)?.get("url")?.toString() ?: args?.toString()
        val webView = WebView(context).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, loadedUrl: String) {
                    MethodChannel(messenger, "HANDLE_WEBVIEW_KEY_CHANNEL").invokeMethod("PAGE_FINISHED", loadedUrl)
                }
            }
            url?.let(::loadUrl)
        }
        return object : PlatformView {
            override fun getView(): View = webView

            override fun dispose() = webView.destroy()
        }
    }
}
