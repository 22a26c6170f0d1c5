/*
 * Provides a coin search screen that hosts a CoinListFragment and filters it through a view model
 * shared with the activity. Each edit pushes the text to the view model at once. Separately, an
 * EventBus event is debounced through searchJob, so only text that stays unchanged for 500 ms is
 * posted. A one-shot layout listener makes the child list's background transparent once it has
 * been laid out. The keyboard is hidden whenever the screen pauses.
 */
package com.valvirio.android.wallet.ui.search

import android.os.Bundle
import com.valvirio.android.hideKeyboard
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AppInitializer2
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.CoinListFragment
import com.valvirio.android.CoinSearchBinding
import com.valvirio.android.Destinations
import com.valvirio.android.EventBus
import com.valvirio.android.TradeCoinSearchedEvent
import com.valvirio.android.mvvm.common.view_model.SuperWalletEventFilterViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinSearchFragment : BaseBindingFragment<CoinSearchBinding>() {
    /**
     * The view model is scoped to the activity, so this instance outlives the fragment and is
     * shared with any fragment of the same activity that requests it.
     */
    private val walletEventViewModel by activityViewModels<SuperWalletEventFilterViewModel>()

    /**
     * This holds the pending delayed event. Every text change cancels and replaces it.
     */
    private var searchJob: Job? = null

    override var isPaddingTopStatusBar = true

    override val layoutResourceId = com.valvirio.wallet.R.layout.fragment_search_coin

    override val destinationName: String
        get() = Destinations.DestinationNames.coinSearch()

    override fun setupViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppInitializer2.initialize()
    }

    override fun onPause() {
        super.onPause()

        context?.hideKeyboard(binding.root)
    }

    override fun onViewBindingCreated() {
        val binding = this.binding

        // This sends the field's current text before any typing, so the list starts from it.
        walletEventViewModel.notifyFilterByString(binding.edtSearch.text.toString())

        // If the view model has no fiat currency, this falls back to "SGD" and notifies it as a
        // switch.
        val fiat = walletEventViewModel.mFiatCurrency.value ?: "SGD"
        walletEventViewModel.notifySwitchFiatCurrency(fiat)

        val fragmentList =
            CoinListFragment.newInstance(destinationName)

        childFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragmentList)
            .commit()

        // commit() runs later, not at once, so the child's binding is read only after layout. The
        // listener then removes itself so this runs once.
        binding.fragmentContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.fragmentContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)

                binding.fragmentContainer.getFragment<CoinListFragment>().binding.container.setBackgroundResource(R.color.transparent)
            }
        })

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.ivClearText.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE

                // The filter is updated on every change, and only the event is delayed.
                walletEventViewModel.notifyFilterByString(s?.toString() ?: "")

                sendTradeCoinSearchedEvent(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Setting null fires afterTextChanged with empty text. That hides this icon, clears the
        // filter and schedules an empty-search event.
        binding.ivClearText.setOnClickListener { binding.edtSearch.setText(null) }

        binding.btnBack.setOnClickListener { popBackStack() }
    }

    // Debounced: only the last text within 500 ms is reported
    private fun sendTradeCoinSearchedEvent(text: String?) {
        // For example, typing "b", "bt" and "btc" less than 500 ms apart posts only "btc".
        searchJob?.cancel()

        // This uses the view lifecycle scope, so a pending event is cancelled when the view is
        // destroyed.
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(500)

            EventBus.post(TradeCoinSearchedEvent(text.orEmpty()))
        }
    }

    private fun returnCurrencyResult(crypto: String?, fiat: String?) {
        // Both values are required. For example, ("BTC", null) returns without setting a result or
        // navigating.
        if (crypto.isNullOrEmpty() || fiat.isNullOrEmpty()) return

        // The receiving screen must read the same "crypto_currency" key to get the pair.
        setNavigationResult("crypto_currency", Pair(crypto, fiat))

        popBackStack()
    }
}
