/*
 * Shows a full-screen sheet that cannot be dragged closed, with a WebView that loads the payment
 * redirect link passed in its arguments and steers every navigation from that page. Links with the
 * grab or grabtaxi scheme go to the Grab app, or to its store listing when the app cannot be
 * opened. Terms pages open in an external browser. A URL ending in the grab_payment_result segment
 * is turned into a GrabPaymentResult and submitted to this screen's view model. When that view
 * model publishes a result, it is copied into the view model shared across the navigation graph
 * and the sheet pops.
 */
package com.valvirio.android.trade.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.BrowserLauncher
import com.valvirio.android.GrabPaymentCancelledException
import com.valvirio.android.GrabPaymentResult
import com.valvirio.android.TradeGrabPaymentViewModel
import com.valvirio.android.mvvm.AppApplication
import com.valvirio.android.mvvm.common.logs.LogCacheManager
import com.valvirio.android.trade.R
import com.valvirio.android.trade.databinding.FragmentTradeGrabPaymentBottomSheetBinding
import com.valvirio.android.trade.viewmodel.ShareEventTradeViewModel
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.UUID

class TradeGrabPaymentBottomSheetFragment : BaseDialogFragment<FragmentTradeGrabPaymentBottomSheetBinding>() {

    override val layoutResourceId = R.layout.fragment_trade_grab_payment_bottom_sheet
    override val enableDrag2Close = false
    override val enableFullScreen = true
    override val isShowUnlockScreen = false

    // Shared with the other screens of the trade navigation graph
    private val mShareEventViewModel: ShareEventTradeViewModel by koinNavGraphViewModel(com.valvirio.R.id.trade_nav_graph)

    private val mViewModel: TradeGrabPaymentViewModel by viewModel()

    override fun setupViewModel() {
    }

    override fun onCustomBackPresses(): Boolean {
        return true
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewBindingCreated() {
        LogCacheManager.addLog(sUUID, "GrabPaymentBottomSheetFragment - onViewBindingCreated")

        binding.btnBack.setOnClickListener {
            AppApplication.isInBackground(false)
            LogCacheManager.pushNonFatalException(GrabPaymentCancelledException())
            // Other screens of the graph receive null when the user leaves through this button,
            // instead of the result the observer below publishes.
            mShareEventViewModel.mTradeGrabResult.value = null
            popBackStack()
        }
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                val uri = url.toUri()
                val scheme = uri.scheme
                LogCacheManager.addLog(sUUID, url)

                // For any other scheme, terms URLs open in an external browser and the result
                // callback is intercepted. All other URLs return false, so the WebView loads them
                // itself.
                if (scheme != "grab" && scheme != "grabtaxi") {
                    if (url.contains("terms-policies/payment-rewards") || url.contains("grab.com/terms")) {
                        // Open Grab terms pages in an external browser
                        BrowserLauncher.openInBrowser(activity, url)
                        return true
                    } else {
                        val uri = url.toUri()
                        val urlRes = uri.lastPathSegment
                        if (urlRes != null) {
                            if (urlRes.contentEquals("grab_payment_result")) {
                                // Each query parameter that is missing becomes a null field rather
                                // than failing.
                                val grabResult = GrabPaymentResult(
                                    code = url.toUri().getQueryParameter("code"),
                                    state = url.toUri().getQueryParameter("state"),
                                    error = url.toUri().getQueryParameter("error")
                                )
                                mViewModel.submitResult(grabResult)
                                return true
                            }
                        }
                        return false
                    }
                }

                // Handle Grab deep link
                handleDeepLink(url)
                // Grab-scheme URLs are never loaded in the WebView; returning true leaves them to
                // handleDeepLink.
                return true
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
        }

        // Extract the redirect link from the fragment arguments
        val redirectLink = arguments?.getString("trade_payment_redirect_link")

        // Load the redirect link if it's not null
        redirectLink?.let {
            // If the argument is absent, nothing is loaded and the WebView stays empty.
            binding.webView.loadUrl(it)
        }

        // This fires only once the view model posts a result after submitResult. The shared value
        // is set before popping, so the screen beneath sees it.
        mViewModel.mTradeGrabResult.observe(viewLifecycleOwner) {
            mShareEventViewModel.mTradeGrabResult.value = it
            popBackStack()
        }
    }

    /**
     * Generated once per sheet instance, so all log calls of one session share one value.
     */
    private val sUUID = UUID.randomUUID().toString()

    /**
     * A missing package makes getPackageInfo throw, which is caught. A null activity skips to the
     * run branch. A failing startActivity also lands in the catch block. All three cases open the
     * store listing instead.
     */
    fun handleDeepLink(deeplink: String) {
        val intent = Intent(Intent.ACTION_VIEW, deeplink.toUri())
        try {
            activity?.packageManager?.getPackageInfo(GRAB_PACKAGE, 0)?.let {
                startActivity(intent)
            } ?: run {
                handleAppNotInstalled()
            }
        } catch (e: Exception) {
            handleAppNotInstalled()
        }
    }

    private fun handleAppNotInstalled() {
        BrowserLauncher.openStore(activity, GRAB_PACKAGE)
    }

    companion object {
        private const val GRAB_PACKAGE = "com.grabtaxi.passenger"
    }
}
