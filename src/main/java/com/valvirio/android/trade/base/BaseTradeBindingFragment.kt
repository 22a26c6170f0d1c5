/*
 * Abstract base for trade data-binding fragments. It takes a ShareEventTradeViewModel from the
 * trade navigation graph's back stack entry, so the trade fragments in that graph share one
 * instance. On each feature-flag update it refreshes CurrencyRules and reports buy and sell
 * availability to overridable hooks. It can also post a section-visited analytics event.
 */
package com.valvirio.android.trade.base

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.valvirio.R
import com.valvirio.android.AnalyticsEventNames
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.CurrencyRules
import com.valvirio.android.isBuyAvailable
import com.valvirio.android.isSellAvailable
import com.valvirio.android.update
import com.valvirio.android.EventBus
import com.valvirio.android.FragmentExtensions
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.android.TradeSectionVisitedEvent
import androidx.fragment.app.createViewModelLazy
import com.valvirio.android.ViewModelResolver
import com.valvirio.android.trade.injectTradeModule
import com.valvirio.android.trade.viewmodel.ShareEventTradeViewModel

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseTradeBindingFragment<V : ViewDataBinding> : BaseBindingFragment<V>() {
    override var isPaddingTopStatusBar: Boolean = true

    // View model shared through the back stack entry of the trade navigation graph
    private val shareEventViewModelDelegate = run {
        // This is lazy because the NavController is only reachable once the fragment is hosted.
        // getBackStackEntry throws if the trade graph is not on the back stack.
        val backStackEntry = lazy {
            NavHostFragment.findNavController(this).getBackStackEntry(R.id.trade_nav_graph)
        }
        val scope = FragmentExtensions.getKoinScope(this)
        val ownerProducer = { backStackEntry.value }
        // Both the store and the factory come from the back stack entry, so the view model lives
        // as long as the graph, not this fragment.
        createViewModelLazy(
            ShareEventTradeViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = {
                ViewModelResolver.resolve(
                    backStackEntry.value,
                    ShareEventTradeViewModel::class,
                    null,
                    null,
                    null,
                    scope
                )
            }
        )
    }
    val mShareEventViewModel: ShareEventTradeViewModel
        get() = shareEventViewModelDelegate.value

    abstract override fun onViewBindingCreated()
    abstract override val layoutResourceId: Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectTradeModule
    }

    override fun setupViewModel() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not add a duplicate.
        mShareEventViewModel.mFeatureFlagResponse.observe(viewLifecycleOwner) {
            CurrencyRules.update(it)
            // The base currency is read at flag-update time, so changing only the currency does
            // not re-run these checks. The cast gives null when no currency is set.
            onTradeBuyStatus(CurrencyRules.isBuyAvailable(mShareEventViewModel.mFlowBaseCurrency.value as String?))
            onTradeSellStatus(CurrencyRules.isSellAvailable(mShareEventViewModel.mFlowBaseCurrency.value as String?))
        }
    }

    open fun onTradeBuyStatus(isAvailable: Boolean) {}

    open fun onTradeSellStatus(isAvailable: Boolean) {}

    override fun onInitializedView() {
        super.onInitializedView()
    }

    fun sendTradeSectionVisitedEvent(
        buttonClicked: String = "",
        coin: String = "",
    ) {
        EventBus.post(
            TradeSectionVisitedEvent(
                source = AnalyticsEventNames.EventSource.source(),
                buttonClicked = buttonClicked,
                coinOfInterest = coin,
                visitedSection = destinationName ?: "",
            )
        )
    }
}
