/*
 * Bottom sheet that loads a checkout payment page in a WebView and watches the URLs it navigates
 * to for a session id. The redirect link comes from the fragment arguments. Each URL passed to
 * shouldOverrideUrlLoading is checked for the cko-session-id marker. Once the marker is found, the
 * id is written into ShareEventTradeViewModel and the sheet is popped. The back button also pops
 * the sheet, after resetting that value.
 */
package com.valvirio.android.trade.ui.fragment

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvirio.R
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.WebViewBottomSheetBinding
import com.valvirio.android.onClick
import com.valvirio.android.trade.viewmodel.ShareEventTradeViewModel
import org.koin.androidx.navigation.koinNavGraphViewModel

class TradeCheckOutPaymentBottomSheetFragment : BaseDialogFragment<WebViewBottomSheetBinding>()  {

    private val isSessionId = "cko-session-id="

    override fun onCustomBackPresses() = true

    override val layoutResourceId get() = R.layout.web_view_bottom_sheet_fragment

    override val enableFullScreen = true

    override fun setupViewModel() {

    }

    /**
     * Scoped to trade_nav_graph through Koin, so the session id set here is seen by the other
     * fragments of that graph that use the same view model.
     */
    private val mShareEventViewModel: ShareEventTradeViewModel by koinNavGraphViewModel(R.id.trade_nav_graph)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewBindingCreated() {
        binding.webView.run {
            setInitialScale(1)

            settings.run {
                builtInZoomControls = true
                displayZoomControls = false
                loadWithOverviewMode = true
                loadWithOverviewMode = true
                domStorageEnabled = true
                useWideViewPort = true
                javaScriptEnabled = true
            }

            loadUrl(arguments?.getString("trade_payment_redirect_link") ?: "")

            // The client is set after loadUrl. Returning super's result, false by default, still
            // lets the WebView load each URL itself, even when the sheet is being closed.
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    processCheckOut(request?.url.toString())
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        binding.actionBarMain.imgBack.onClick {
            mShareEventViewModel.mCheckOutSessionID.value = ""
            popBackStack()
        }
    }

    // Takes the checkout session id from the redirect URL and closes the sheet
    private fun processCheckOut(url: String?) {
        url?.let {
            if (it.contains(isSessionId)) {
                // Everything after the marker up to the next '&' becomes the id. For
                // "...?cko-session-id=abc&x=1" the id is "abc".
                mShareEventViewModel.mCheckOutSessionID.value = it.substring(it.indexOf(isSessionId) + isSessionId.length).substringBefore('&')
                popBackStack()
            }
        }
    }

}
