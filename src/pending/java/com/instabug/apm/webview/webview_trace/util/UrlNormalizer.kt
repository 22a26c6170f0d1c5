package com.instabug.apm.webview.webview_trace.util

import kotlin.text.RegexOption

internal class UrlNormalizer : UrlTransformer {
    override fun invoke(url: String?): String? {
        return url?.let { addDefaultScheme(it) }
    }

    private fun addDefaultScheme(url: String): String {
        val hasScheme = Regex("^[a-z][a-z0-9+.-]*://.*", RegexOption.IGNORE_CASE).matches(url)
        return if (hasScheme) url else "https://$url"
    }
}
