/*
 * Shows a bottom dialog with a title line, a WebView and a back button, all driven by arguments.
 * The title comes from "popup_title" and the page from "URL". Pressing the back button calls
 * popBackStack.
 */
package com.valvirio.android.mvvm.view.dialog

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import com.valvirio.R
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.FragmentBottomBaseWebViewBinding
import com.valvirio.android.KeyboardUtils
import com.valvirio.android.onClick

class BaseWebViewBottomFragment : BaseDialogFragment<FragmentBottomBaseWebViewBinding>() {

    override val layoutResourceId = R.layout.fragment_bottom_base_web_view
    val defaultUrl = "about:blank"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewBindingCreated() {
        val binding = this.binding

        // A missing string or missing arguments both end up as an empty title.
        binding.txtTitle.text = arguments?.getString("popup_title", "") ?: ""

        KeyboardUtils.setupWebView(binding.webView)
        binding.webView.webChromeClient = WebChromeClient()
        // When there is no "URL" argument, the blank page from defaultUrl is loaded.
        binding.webView.loadUrl(arguments?.getString("URL") ?: defaultUrl)

        binding.ibBack.onClick {
            popBackStack()
        }
    }

    override fun setupViewModel() {
    }

}
