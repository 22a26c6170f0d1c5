/*
 * Full-screen dialog that shows a web page in a WebView, taking its title, URL and a checkout flag
 * from the fragment arguments. In checkout mode every navigation request is inspected. Once a URL
 * contains the session-id marker, the value after the marker is sent to the target fragment
 * through onActivityResult and the dialog closes.
 */
package com.valvirio.android.mvvm.common.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.valvirio.R
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.WebViewBottomSheetBinding
import com.valvirio.android.onClick

class WebViewBottomSheetFragment : BaseDialogFragment<WebViewBottomSheetBinding>() {

    private var isCheckout: Boolean = false
    /**
     * This is the marker searched for in navigated URLs; the session id is everything that follows
     * it.
     */
    private val isSessionId: String = "cko-session-id="

    /**
     * Callers must use these argument keys, while the checkout flag is read under the literal
     * "CHECK_OUT".
     */
    val TITLE = "TITLE"
    val URL = "URL"

    override val layoutResourceId: Int
        get() = R.layout.web_view_bottom_sheet_fragment

    override val enableFullScreen: Boolean
        get() = true

    private fun processCheckOut(url: String?) {
        if (url == null || !url.contains(isSessionId)) {
            return
        }
        // For a URL ending in "?cko-session-id=abc123", the index lands just past the '=', so the
        // substring is "abc123". Any later query parameters would be included in it too.
        val sessionIdIndex = url.indexOf(isSessionId) + isSessionId.length
        val sessionId = url.substring(sessionIdIndex)
        // The result goes only through targetFragment and targetRequestCode, so a caller with no
        // target set gets nothing, but the dialog still closes.
        targetFragment?.onActivityResult(targetRequestCode, AppCompatActivity.RESULT_OK, Intent().apply {
            val bundle = Bundle()
            bundle.putString("SESSION_ID", sessionId)
            putExtras(bundle)
        })
        // Allowing state loss avoids an IllegalStateException if the fragment state has already
        // been saved when the redirect arrives.
        dismissAllowingStateLoss()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewBindingCreated() {
        binding.webView.apply {
            // Scale 1 together with the wide viewport and overview mode starts the page zoomed out
            // to fit the screen width.
            this.setInitialScale(1)
            val settings = binding.webView.settings
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.loadWithOverviewMode = true
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.javaScriptEnabled = true
        }

        arguments?.let {
            val title = it.getString(TITLE)
            val url = it.getString(URL)
            if (!title.isNullOrEmpty()) {
                binding.actionBarMain.title.text = title
            }
            if (!url.isNullOrEmpty()) {
                binding.webView.loadUrl(url)
            }
            isCheckout = it.getBoolean("CHECK_OUT", false)
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (isCheckout) {
                    // A null request turns into the string "null", which lacks the marker, so
                    // processCheckOut returns without acting.
                    processCheckOut(request?.url.toString())
                }
                // The base implementation returns false, so the WebView still loads the URL even
                // after a checkout result was sent.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        binding.actionBarMain.imgBack.onClick { dismiss() }
    }

    override fun setupViewModel() {
    }
}
