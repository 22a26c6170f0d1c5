/*
 * Hosts a payment web page in a full-screen sheet that cannot be dragged closed, and intercepts
 * the page's navigation. Grab deep links go to the installed app or its store page, and terms
 * pages open in an external browser. A URL whose last path segment is grab_payment_result is
 * parsed into a GrabPaymentResult and posted to the view model. The view model's result LiveData
 * is observed: the observer sets paymentResultReceived, passes the result back as a navigation
 * result and pops the sheet. onDismiss later reads that flag to decide whether to report a
 * cancellation. Every intercepted URL is logged under the session's sUUID.
 */
package com.valvirio.android.mvvm.view.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.BrowserLauncher
import com.valvirio.android.FragmentGrabPaymentBottomSheetBinding
import com.valvirio.android.GrabPaymentCancelledException
import com.valvirio.android.GrabPaymentResult
import com.valvirio.android.TradeGrabPaymentViewModel
import com.valvirio.android.mvvm.AppApplication
import com.valvirio.android.mvvm.common.logs.LogCacheManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.UUID

class GrabPaymentBottomSheetFragment : BaseDialogFragment<FragmentGrabPaymentBottomSheetBinding>() {
    /**
     * Obtained through Koin's viewModel delegate, so it is scoped to this fragment.
     */
    val mViewModel : TradeGrabPaymentViewModel by viewModel()
    /**
     * Generated once per sheet instance, so all log calls of one session share one value.
     */
    val sUUID: String = UUID.randomUUID().toString()

    override val layoutResourceId: Int
        get() = com.valvirio.R.layout.fragment_grab_payment_bottom_sheet

    override val enableDrag2Close: Boolean
        get() = false

    override val enableFullScreen: Boolean
        get() = true

    private var showUnlockScreen = false

    /**
     * Only the result observer sets this, and it does so before popBackStack, so the dismissal
     * that follows sees true and skips the cancellation report.
     */
    private var paymentResultReceived = false

    override val isShowUnlockScreen: Boolean
        get() = showUnlockScreen

    override fun setupViewModel(){}

    /**
     * A non-null package lookup launches the deep link. A null lookup, which also happens when
     * activity is null, or an exception from the lookup or from startActivity sends the user to
     * the store page instead.
     */
    fun handleDeepLink(deeplink: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(deeplink)
        )

        try {
            // getPackageInfo throws when the Grab app is not installed
            val packageInfo = activity?.packageManager?.getPackageInfo("com.grabtaxi.passenger", 0)

            if (packageInfo != null) {
                startActivity(intent)
            } else {
                handleAppNotInstalled()
            }
        } catch (e: Exception) {
            handleAppNotInstalled()
        }
    }

    fun handleAppNotInstalled() {
        BrowserLauncher.openStorePage(
            activity,
            "com.grabtaxi.passenger"
        )
    }

    /**
     * Runs on every dismissal; the cancellation is reported only when no payment result arrived.
     */
    override fun onDismiss(dialog: DialogInterface) {
        AppApplication.setInBackground(false)
        if (!paymentResultReceived) {
            LogCacheManager.pushNonFatalException(GrabPaymentCancelledException())
        }
        super.onDismiss(dialog)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewBindingCreated() {
        LogCacheManager.addLog(
            sUUID,
            "GrabPaymentBottomSheetFragment - onViewBindingCreated"
        )

        binding.imgBack.setOnClickListener { popBackStack() }

        // Setup webview
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Returning true keeps the WebView from loading the URL itself. Returning false lets the
        // page navigate normally.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String
            ): Boolean {
                val uri =
                    Uri.parse(url)
                val protocol = uri.scheme
                LogCacheManager.addLog(
                    sUUID,
                    url
                )

                if (protocol == "grab" ||
                    protocol == "grabtaxi"
                ) {
                    // Handle deep link
                    handleDeepLink(url)
                    return true
                } else if (url.contains("terms-policies/payment-rewards") ||
                    url.contains("grab.com/terms")
                ) {
                    BrowserLauncher.openUrl(activity, url)
                    return true
                } else {
                    // Every other URL is also recorded in the Crashlytics log, not only the
                    // callback.
                    FirebaseCrashlytics.getInstance().log(url)
                    val fileName =
                        Uri.parse(url)
                            .lastPathSegment
                    if (fileName != null) {
                        // Payment callback: .../grab_payment_result?code=...&state=...
                        if (fileName.contentEquals("grab_payment_result")) {
                            mViewModel.postTradeGrabResult(
                                GrabPaymentResult(
                                    Uri.parse(url)
                                        .getQueryParameter("code"),
                                    Uri.parse(url)
                                        .getQueryParameter("state"),
                                    Uri.parse(url)
                                        .getQueryParameter("error")
                                )
                            )
                            return true
                        }
                    }
                }
                // Reached by all URLs that are not deep links, terms pages or the result callback.
                return false
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
        }

        // Load url
        val bundle = arguments
        // Without the "trading_grab_pay_url" argument nothing is loaded and the WebView stays
        // blank.
        if (bundle != null) {
            val grabPaymentUrl = bundle.getString("trading_grab_pay_url")
            if (grabPaymentUrl != null) {
                binding.webView.loadUrl(grabPaymentUrl)
            }
        }

        // Observe payment status result
        mViewModel.mTradeGrabResult.observe(
            viewLifecycleOwner,
            Observer<GrabPaymentResult> { grabPaymentResult ->
                paymentResultReceived = true
                // The flag is set before popping so onDismiss does not report a cancellation. The
                // result reaches the previous screen under "trading_grab_pay_result_code".
                setNavigationResult(
                    "trading_grab_pay_result_code",
                    grabPaymentResult
                )
                popBackStack()
            }
        )
    }

    companion object
}
