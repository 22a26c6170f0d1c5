/*
 * Shows a bottom dialog that loads a page into a WebView, with an optional title taken from the
 * arguments. The page URL is read from the "popup_html_content" argument. The onViewBindingCreated
 * steps set up the WebView before loading it.
 */
package com.valvirio.android.mvvm.view.dialog

import android.webkit.WebChromeClient
import com.valvirio.R
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.FragmentBottomBaseInfoWithWebviewBinding
import com.valvirio.android.KeyboardUtils
import com.valvirio.android.TextViewHtmlSupport

open class BaseInfoBottomWithWebviewFragment :
    BaseDialogFragment<FragmentBottomBaseInfoWithWebviewBinding>(),
    TextViewHtmlSupport {

    override val layoutResourceId = R.layout.fragment_bottom_base_info_with_webview
    open var fullScreen: Boolean = false

    override val enableFullScreen: Boolean
        get() = fullScreen

    override fun onViewBindingCreated() {
        val binding = this.binding
        getPopupTitle()?.let { if (it.isNotEmpty()) setTitle(it) }

        // Setup and the chrome client are applied before loadUrl, so they are already in place
        // when the page starts loading.
        KeyboardUtils.setupWebView(binding.webView)
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.loadUrl(getPageUrl())
    }

    override fun setupViewModel() {
    }

    fun getPageUrl(): String {
        // Without a default, getString returns null for a missing key, which falls back to
        // "about:blank".
        return arguments?.getString("popup_html_content") ?: "about:blank"
    }

    fun getPopupTitle(): String? {
        // An empty string means no title is set.
        return arguments?.getString("popup_title_string", "")
    }

    override val dialogTitleResourceId: Int
        get() = arguments?.getInt("popup_title", -1) ?: -1

}
