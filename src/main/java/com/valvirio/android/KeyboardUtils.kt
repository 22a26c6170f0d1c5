package com.valvirio.android

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient

/** Settings of the app's input and web views. */
object KeyboardUtils {

    /** Colours [view]'s text with the colour resource [colorRes]. */
    fun setTextColorRes(view: android.widget.TextView, colorRes: Int) =
        view.setTextColor(androidx.core.content.ContextCompat.getColor(view.context, colorRes))

    /** Lets [webView] run the pages' scripts and keep following their links inside it. */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
    }
}
