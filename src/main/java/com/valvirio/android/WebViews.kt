package com.valvirio.android

import android.annotation.SuppressLint
import android.webkit.WebView

/** Readies a web view for the exchange's own pages: they run scripts and keep their DOM storage. */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.configureWebView() {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
}
