/*
 * Hosts a tab row that switches a child container between buy, sell and swap trade screens, and
 * keeps the currency pair and trade type in step with a shared event view model.
 * onViewBindingCreated reads the currencies and trade type from arguments once. When the flag
 * allows, it may seed the shared trade state from a serialized state or loose arguments and move
 * on to the payment method screen. It then builds the header and wires the tabs. Checking a tab
 * clears shared state if the type differs, replaces the child screen, publishes the pair and logs
 * a visit; a navigation result with a new pair reloads the current screen with cleared state.
 */
package com.valvirio.android.trade.ui.fragment.main

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valvirio.android.AnalyticsEvents
import com.valvirio.android.Destinations
import com.valvirio.android.FeatureFlags
import com.valvirio.android.hide
import com.valvirio.android.onClick
import com.valvirio.android.show
import com.valvirio.android.core.model.Voucher
import com.valvirio.android.core.model.VoucherTypeAdapter
import com.valvirio.android.core.viewmodel.SelectVoucherViewModel
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.mvvm.viewmodel.others.ModulePage
import com.valvirio.android.trade.R
import com.valvirio.android.trade.base.BaseTradeBindingFragment
import com.valvirio.android.trade.data.TradeStateLocal
import com.valvirio.android.trade.databinding.FragmentBuySellSwapParentBinding
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BuySellSwapParentFragment : BaseTradeBindingFragment<FragmentBuySellSwapParentBinding>() {

    override val destinationName get(): String = Destinations.BUY_SELL_SWAP_PARENT

    /**
     * Obtained through Koin's sharedViewModel, so it is shared with other fragments of the same
     * activity; its state is reset whenever the trade state is cleared.
     */
    private val mVoucherSelected: SelectVoucherViewModel by sharedViewModel()

    /**
     * Set from arguments or from the "crypto_currency" navigation result; the header, analytics
     * and mSwapCurrency read it, so it must be set before any of them run.
     */
    lateinit var mBaseCurrency: String

    private lateinit var mCounterCurrency: String

    /**
     * Set once from arguments, then on every tab change; validateTypeTrade checks isInitialized
     * before reading it.
     */
    private lateinit var mTradeType: TradeType

    override val layoutResourceId get(): Int = R.layout.fragment_buy_sell_swap_parent

    /**
     * Compares against the shared state's type, not mTradeType. For example, if the shared state
     * holds SELL and the user taps Buy, mTradeType becomes BUY and the state is cleared for BUY;
     * re-checking the same type keeps the state.
     */
    private fun checkTradeTypeChanged(newTradeType: TradeType) {
        val mTradeState = mShareEventViewModel.mTradeState

        if (mTradeState.tradeType != newTradeType) {
            mTradeType = newTradeType

            clearAllData()
        }
    }

    /**
     * clearTradeState receives the current mTradeType, so callers set the new type first, as
     * checkTradeTypeChanged does.
     */
    fun clearAllData() {
        mShareEventViewModel.clearTradeState(mTradeType)
        mVoucherSelected.resetState()
    }

    /**
     * Only the swap title text changes; the stored currencies and the buy/sell title stay as they
     * are.
     */
    fun changeCurrencyFromSwapScreen(baseCurrency: String, counterCurrency: String) {
        binding.tvTitleTradeSwap.setText(
            "$baseCurrency/$counterCurrency",
            TextView.BufferType.NORMAL
        )
    }

    private fun handleEvents() = with(binding) {
        ibBack.onClick {
            popBackStack()
        }

        // Each branch shows the matching title, then updates the type and swaps the child screen
        // without reload; any clearing is left to checkTradeTypeChanged.
        rgTradeTab.setOnCheckedChangeListener { _, checkedId ->

            when (checkedId) {
                R.id.rbTradeBuy -> {
                    tvTitleTradeBuySell.show()
                    tvTitleTradeSwap.hide()

                    val tradeType = TradeType.BUY

                    checkTradeTypeChanged(newTradeType = tradeType)
                    replaceTradeScreen(type = tradeType, isReload = false)
                }

                R.id.rbTradeSell -> {
                    tvTitleTradeBuySell.show()
                    tvTitleTradeSwap.hide()

                    val tradeType = TradeType.SELL

                    checkTradeTypeChanged(newTradeType = tradeType)
                    replaceTradeScreen(type = tradeType, isReload = false)
                }

                R.id.rbTradeSwap -> {
                    tvTitleTradeBuySell.hide()
                    tvTitleTradeSwap.show()

                    val tradeType = TradeType.SWAP

                    checkTradeTypeChanged(newTradeType = tradeType)
                    replaceTradeScreen(type = tradeType, isReload = false)
                }
            }
        }

        // Opens the coin search page and logs a search event for buy or sell; swap logs nothing.
        tvTitleTradeBuySell.onClick {
            screenEventViewModel.modulePageEvent.setValue(ModulePage.COIN_SEARCH_BOARD)

            validateTypeTrade(block = {
                sendTradeSectionVisitedEvent(
                    AnalyticsEvents.TRADE_BUY_COIN_SEARCH,
                    mBaseCurrency
                )
            }, blockSell = {
                sendTradeSectionVisitedEvent(
                    AnalyticsEvents.TRADE_SELL_COIN_SEARCH,
                    mBaseCurrency
                )
            }, blockSwap = {})
        }

        // clearCheck first reports -1, which matches no branch, so the following check always
        // fires the listener and loads the child screen for the current type, even when that
        // button was already checked.
        rgTradeTab.clearCheck()
        rgTradeTab.check(
            when (mTradeType) {
                TradeType.BUY -> R.id.rbTradeBuy
                TradeType.SELL -> R.id.rbTradeSell
                TradeType.SWAP -> R.id.rbTradeSwap
            }
        )
    }

    private fun initHeader() {
        with(binding) {
            tvTitleTradeBuySell.setText(
                "$mBaseCurrency/$mCounterCurrency",
                TextView.BufferType.NORMAL
            )

            // The swap title pairs the base with mSwapCurrency, not with the counter currency.
            tvTitleTradeSwap.setText(
                "$mBaseCurrency/$mSwapCurrency",
                TextView.BufferType.NORMAL
            )
        }
    }

    // Provide the pair cryptocurrencies for later using simultaneous in buysell-swap tab
    private fun notifyPairCryptoChanged() = with(mShareEventViewModel) {
        // Refreshes both titles before pushing the pair into the shared flows that the child
        // screens read.
        initHeader()

        mFlowBaseCurrency.value = mBaseCurrency
        mFlowCounterCurrency.value = mCounterCurrency
    }


    /**
     * With isReload, state is cleared using the type held before this call; the only reload caller
     * passes mTradeType, so both are the same.
     */
    private fun replaceTradeScreen(type: TradeType, isReload: Boolean) {
        if (isReload) {
            clearAllData()
        }

        mTradeType = type

        // Drops any saved back stack stored under the class's simple name, the same string used as
        // the child fragment's tag below.
        childFragmentManager.clearBackStack(BuySellSwapParentFragment::class.simpleName.orEmpty())

        val ft = childFragmentManager.beginTransaction()

        val containerId = binding.fcvPager.id

        // Every type other than BUY and SELL, that is SWAP, gets the swap screen.
        val targetFragment = when (type) {
            TradeType.BUY -> TradeBuyFragment()
            TradeType.SELL -> TradeSellFragment()
            else -> TradeSwapFragment()
        }

        ft.replace(
            containerId,
            targetFragment,
            BuySellSwapParentFragment::class.simpleName.orEmpty()
        )

        // commit schedules the transaction instead of running it at once, so the currency flows
        // below are already set when it executes.
        ft.commit()

        notifyPairCryptoChanged()

        validateTypeTrade(
            block = {
                sendTradeSectionVisitedEvent(
                    AnalyticsEvents.TRADE_BUY_VISITED,
                    mBaseCurrency
                )
            },
            blockSell = {
                sendTradeSectionVisitedEvent(
                    AnalyticsEvents.TRADE_SELL_VISITED,
                    mBaseCurrency
                )
            },
            blockSwap = {
                sendTradeSectionVisitedEvent(
                    AnalyticsEvents.TRADE_SWAP_VISITED,
                    mBaseCurrency
                )
            }
        )
    }

    private fun savePreviousSelectedItem(
        stateJson: String?,
        newBaseCurrency: String,
        newCounterCurrency: String
    ) {
        // The custom adapter handles Voucher values nested in the serialized trade state.
        val gson = GsonBuilder()
            .registerTypeAdapter(Voucher::class.java, VoucherTypeAdapter())
            .create()

        try {
            // The currencies passed in override the serialized ones; the caller supplies "BTC" and
            // "SGD" when the arguments lack them.
            val tradeState = gson.fromJson(stateJson, TradeStateLocal::class.java)

            val updatedTradeState = tradeState.apply {
                baseCurrency = newBaseCurrency
                counterCurrency = newCounterCurrency
            }

            // Replaces the whole shared state object, not only single fields.
            mShareEventViewModel.mTradeState = updatedTradeState

        } catch (e: JsonSyntaxException) {
            // A state that can't be parsed leaves the current trade state as it is
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()

        // Reads mBaseCurrency, so that field must already be set when this runs.
        mShareEventViewModel.checkBuySellSwapAvailableOrNot(mBaseCurrency)

        mVoucherSelected.observeLifecycle(this)

        // collectLatest forwards each selected voucher as a trigger event and also stores it as
        // the trade state's promotion.
        lifecycleScope.launch {
            mVoucherSelected.selectedVoucher.collectLatest {
                mShareEventViewModel.mTriggerVoucherChanged.setValue(it)

                mShareEventViewModel.mTradeState.promotion = it
            }
        }

        // The result is a (base, counter) pair; the current trade type is kept, and the screen
        // reloads with cleared state.
        getNavigationResult<Pair<String, String>>("crypto_currency") {
            mBaseCurrency = it.first
            mCounterCurrency = it.second

            replaceTradeScreen(type = mTradeType, isReload = true)
        }
    }

    /**
     * Does nothing while mTradeType is unset; block runs for BUY.
     */
    private fun validateTypeTrade(block: () -> Unit, blockSell: () -> Unit, blockSwap: () -> Unit) {
        if (this::mTradeType.isInitialized) {
            when (mTradeType) {
                TradeType.BUY -> block.invoke()
                TradeType.SELL -> blockSell.invoke()
                TradeType.SWAP -> blockSwap.invoke()
            }
        }
    }

    /**
     * Example: base BTC gives ETH, so the swap title shows BTC/ETH; base ETH gives BTC, shown as
     * ETH/BTC.
     */
    val mSwapCurrency: String get() = if (mBaseCurrency == "BTC") "ETH" else "BTC"

    @SuppressLint("SuspiciousIndentation")
    override fun onViewBindingCreated() {
        // The isInitialized guards keep values already held by this fragment instance when its
        // view is created again, so arguments do not overwrite a pair chosen later.
        if (!this::mBaseCurrency.isInitialized) {
            mBaseCurrency = arguments?.getString("BASE_CURRENCY") ?: ""
        }

        if (!this::mCounterCurrency.isInitialized) {
            mCounterCurrency = arguments?.getString("COUNTER_CURRENCY") ?: ""
        }

        if (!this::mTradeType.isInitialized) {
            // The arguments must carry a TradeType under "trading_type"; the non-null cast fails
            // otherwise.
            mTradeType = arguments?.get("trading_type") as TradeType

            mShareEventViewModel.mTradeState.tradeType = mTradeType
        }

        if (FeatureFlags.isFlutterTradeEnabled()) {
            val isFlutterKey = arguments?.getBoolean("trade_flutter_key")
            if (isFlutterKey == true) {
                val amount = arguments?.getString("trade_flutter_amount")
                val paymentMethod = arguments?.getString("trading_payment_method")
                val stateJson = arguments?.getString("trade_selected_item_state")
                val baseCurrency = arguments?.getString("BASE_CURRENCY")
                val counterCurrency = arguments?.getString("COUNTER_CURRENCY")

                // A non-empty serialized state wins; otherwise the raw argument values, possibly
                // null, go into the shared state.
                if (stateJson != null && stateJson.isNotEmpty()) {
                    savePreviousSelectedItem(
                        stateJson,
                        baseCurrency ?: "BTC",
                        counterCurrency ?: "SGD"
                    )
                } else {
                    mShareEventViewModel.mTradeState.baseCurrency = baseCurrency
                    mShareEventViewModel.mTradeState.counterCurrency = counterCurrency
                    mShareEventViewModel.mTradeState.amount = amount

                    // Example: "grab_pay" maps to GRAB_PAY, and a missing or unknown value falls
                    // back to USER_BALANCES.
                    mShareEventViewModel.mTradeState.tradePaymentMethod =
                        when (paymentMethod) {
                            "checkout_dot_com" -> TradePaymentMethod.CREDIT_CARD
                            "grab_pay" -> TradePaymentMethod.GRAB_PAY
                            else -> TradePaymentMethod.USER_BALANCES
                        }
                }

                // Moves on to the payment method screen with the flag set, popping back to this
                // fragment.
                navigateTo(
                    resDestId = R.id.action_buySellSwapParentFragment_to_tradePaymentMethodFragment,
                    arguments = bundleOf(
                        "trade_flutter_key" to true
                    ),
                    popUpToId = R.id.buySellSwapParentFragment,
                    true
                )
            }
        }

        // handleEvents ends by checking a tab, which loads the first child screen and publishes
        // the pair.
        initHeader()

        handleEvents()
    }
}
