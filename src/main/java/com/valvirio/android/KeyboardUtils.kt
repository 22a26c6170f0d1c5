package com.valvirio.android

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient

/** Settings of the app's input and web views. */
object KeyboardUtils {

    /** Lets [webView] run the pages' scripts and keep following their links inside it. */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
    }
}
