/*
 * Shows a risk warning web page with an accept checkbox and a done button. The warning section
 * appears only after the page finishes loading. The checkbox enables the done button, and the
 * button sends the acceptance to the view model. The fragment pops itself off the back stack when
 * the view model emits popBackEvent. The view model is created lazily from a store and a Koin
 * factory, both taken from this fragment.
 */
package com.valvirio.android.account.ui.kyc.risk

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import com.valvirio.account.R
import com.valvirio.android.AccountScreenTracker
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.RiskWarningBinding
import com.valvirio.android.RiskWarningViewModel
import com.valvirio.android.configureWebView
import androidx.fragment.app.createViewModelLazy
import com.valvirio.android.koinScopeOf
import com.valvirio.android.onClick
import com.valvirio.android.show

class RiskWarningFragment: BaseBindingFragment<RiskWarningBinding>() {

    override val layoutResourceId: Int
        get() = R.layout.activity_risk_warning

    override var isPaddingTopStatusBar = true
    /**
     * Both producers point at this fragment, so the view model is scoped to it and created on
     * first access.
     */
    private val viewModel: RiskWarningViewModel by run {
        val ownerProducer = OwnerProducer(this)
        val koinScope = koinScopeOf()
        val factoryProducer = ViewModelFactoryProducer(
            ownerProducer,
            null,
            null,
            koinScope
        )
        createViewModelLazy(
            RiskWarningViewModel::class,
            ViewModelStoreProducer(ownerProducer),
            factoryProducer = factoryProducer
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AccountScreenTracker.trackScreen()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewBindingCreated() {
        val b = binding

        // The loading indicator stays on until onPageFinished turns it off.
        screenEventViewModel.showLoading(true)
        val webView = b.webView
        webView.configureWebView()
        // The path is added to baseUrl with no separator, so baseUrl must end with a slash to form
        // a valid URL.
        webView.loadUrl(EnvironmentConfig.current.baseUrl + "dpt_warning?mobile=true")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                screenEventViewModel.showLoading(false)
                b.llRiskWarning.show()
            }
        }
        // The done button's enabled state always follows the checkbox.
        b.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            setDoneButtonEnabled(b, buttonView, isChecked)
        }
        b.btnDone.onClick {
            // start set accept terms
            viewModel.setAccepted(b.checkbox.isChecked)
        }
    }

    private fun setDoneButtonEnabled(b: RiskWarningBinding, buttonView: CompoundButton?, isChecked: Boolean) {
        b.btnDone.isEnabled = isChecked
    }

    override fun setupViewModel() {
        // Wires the shared base observers before the screen-specific ones.
        observeBaseViewModel(viewModel)
        with(viewModel) {
            popBackEvent.observe(this@RiskWarningFragment) {
                popBackStack()
            }
        }
    }
}
