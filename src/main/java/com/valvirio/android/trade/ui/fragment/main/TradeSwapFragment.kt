/*
 * Drives the swap screen, where two amount fields, a percent bar and two currency pickers feed
 * TradeSwapViewModel, and a preview button asks it for an order quote. The starting currencies
 * come from the shared trade state or the parent fragment in onAttach. Once the binding exists,
 * text watchers push each amount into the view model's input flows, but they toggle its
 * recalculation triggers only for the field that has focus. Every currency change goes through
 * triggerParentCurrencyChange, which informs the parent, clears both fields and reloads the
 * balance and pair info. When the view model emits a trade order, the screen navigates to the
 * confirm screen with that order.
 */
package com.valvirio.android.trade.ui.fragment.main

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valvirio.android.AnalyticsEvents
import com.valvirio.android.Destinations
import com.valvirio.android.FeatureToggleHolder
import com.valvirio.android.AppNavigator
import com.valvirio.android.PairUserInfo
import com.valvirio.android.mvvm.view.custom.CustomPercentBar
import com.valvirio.android.onClick
import com.valvirio.android.setVisible
import com.valvirio.android.toAmountDecimal
import com.valvirio.android.toDepthPrice
import com.valvirio.android.trade.R
import com.valvirio.android.trade.base.BaseTradeBuySellSwapFragment
import com.valvirio.android.trade.databinding.FragmentTradeSwapBinding
import com.valvirio.android.trade.formatCryptoThousandValue
import com.valvirio.android.trade.ui.custome_view.TradeEditText
import com.valvirio.android.trade.ui.custome_view.TradeErrorLayout
import com.valvirio.android.trade.viewmodel.TradeSwapViewModel
import com.valvirio.android.views.adapters.TradeCryptoItemModel
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.TradeType
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Swap screen which allows user to change pair of buy and sell currency.
 * After calculation, it sends the resulting trade order to the [TradeSwapConfirmFragment] screen
 * */
internal class TradeSwapFragment :
    BaseTradeBuySellSwapFragment<FragmentTradeSwapBinding, TradeSwapViewModel>() {
    /**
     * Resolved through Koin and scoped to this fragment.
     */
    override val mViewModel: TradeSwapViewModel by viewModel()
    override var isPaddingBottomNavigation: Boolean = false
    /**
     * These overrides hand the base class its views; each getter reads through the current binding
     * on every access.
     */
    override val edtBaseErrorTransfer: AppCompatTextView get() = binding.layoutBase.txtTransfer
    override val edtBase: TradeEditText get() = binding.layoutBase.edtInput
    override val edtBaseError: TradeErrorLayout get() = binding.layoutBase.clMain
    override val edtCounter: TradeEditText get() = binding.layoutCounter.edtInput
    override val edtCounterError: TradeErrorLayout get() = binding.layoutCounter.clMain

    override val txtBaseTitle: AppCompatTextView get() = binding.layoutBase.txtTitle
    override val txtCounterTitle: AppCompatTextView get() = binding.layoutCounter.txtTitle
    private val clIconBase: ConstraintLayout get() = binding.layoutBase.clCurrency
    private val clIconCounter: ConstraintLayout get() = binding.layoutCounter.clCurrency
    override val layoutBaseMain: TradeErrorLayout get() = binding.layoutBase.clMain
    override val layoutCounterMain: TradeErrorLayout get() = binding.layoutCounter.clMain
    /**
     * Lazy, so the shared state is read once, on first access in onAttach; later changes to
     * mTradeState are not picked up here.
     */
    private val baseCurrencyTradeState by lazy { mShareEventViewModel.mTradeState.baseCurrency.orEmpty() }
    private val counterCurrencyTradeState by lazy { mShareEventViewModel.mTradeState.counterCurrency.orEmpty() }

    override val layoutResourceId get(): Int = R.layout.fragment_trade_swap

    override val destinationName get(): String = Destinations.DestinationNames.tradeSwap

    override val skipSetupStatusBar: Boolean
        get() = true

    /**
     * Handle all Click event of the view
     * */
    private fun clickEvent() {
        val viewModel = mViewModel

        // Swaps the pair by passing the counter currency as base and the base as counter. Focus is
        // cleared first so the fields emptied by clearAllInputField do not fire the focus-guarded
        // recalculation triggers.
        binding.imgSwapCurrency.onClick {
            edtBase.clearFocus()
            edtCounter.clearFocus()
            triggerParentCurrencyChange(
                viewModel.mFlowCounterCurrencyValue,
                viewModel.mFlowBaseCurrencyValue
            )

            sendTradeSectionVisitedEvent(
                AnalyticsEvents.swapCurrency(),
                viewModel.mFlowBaseCurrencyValue
            )
        }

        clIconBase.onClick {
            // View id 1 tells the dialog result handler in observeNavigationResult to replace the
            // base currency.
            showCryptoTradingCurrencyDialog(
                1,
                viewModel.mFlowBaseCurrencyValue,
                viewModel.mFlowCounterCurrencyValue
            )

            sendTradeSectionVisitedEvent(
                AnalyticsEvents.baseCurrencySelect(),
                viewModel.mFlowBaseCurrencyValue
            )
        }

        clIconCounter.onClick {
            // View id 2 marks a counter-currency pick.
            showCryptoTradingCurrencyDialog(
                2,
                viewModel.mFlowBaseCurrencyValue,
                viewModel.mFlowCounterCurrencyValue
            )

            sendTradeSectionVisitedEvent(
                AnalyticsEvents.counterCurrencySelect(),
                viewModel.mFlowBaseCurrencyValue
            )
        }

        binding.txtPromotionValue.onClick {
            openPromotionCodeScreen()

            sendTradeSectionVisitedEvent(
                AnalyticsEvents.promotionCode(),
                viewModel.mFlowBaseCurrencyValue
            )
        }

        // Fills the base field with the whole available balance. Base is focused and counter
        // unfocused first, so the base watcher treats the text as user input and triggers a
        // recalculation.
        binding.txtAvailableValue.onClick {

            edtBase.apply {
                edtCounter.clearFocus()
                requestFocus()
                setText(formatCryptoThousandValue(viewModel.mUserAvailableBalanceCal))
                setSelection(this.length())
                this@TradeSwapFragment.hideKeyboard()
            }
        }

        binding.btnPreview.onClick {
            hideKeyboard()

            // A quote is requested only when validation passes, but the analytics event below is
            // sent in either case.
            if (isValidToPreview()) {
                viewModel.createOrderQuote()
            }

            sendTradeSectionVisitedEvent(
                AnalyticsEvents.preview(),
                viewModel.mFlowBaseCurrencyValue
            )
        }
    }

    private fun initApiCalling() {
        val viewModel = mViewModel
        viewModel.fetchUserWalletBalance()
        // Locale.ROOT keeps the uppercase conversion independent of the device locale, so a locale
        // such as Turkish cannot change how the letters map.
        viewModel.getTradeUserInfo(TradeType.SWAP.direction.uppercase(Locale.ROOT))
    }

    /**
     * Handle tracking of sell and buy input EditText value
     * */
    private fun inputEvent(): TextWatcher {
        val viewModel = mViewModel
        val binding = binding

        edtCounter.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val amount = s.toString()

                // The parsed amount and the raw text are stored on every change, including text
                // set in code.
                viewModel.mCounterAmountLatest = amount.toAmountDecimal()

                viewModel.mCounterInput.value = amount

                // Only a counter field that the user is editing drives recalculation. This guard
                // stops the base field, when it is rewritten from the result, from bouncing a
                // trigger back and looping.
                if (edtCounter.isFocused) {
                    // Editing the counter clears any error shown on the opposite base field.
                    showInputError(tradeErrorLayout = edtBaseError, isNeedClearError = true)
                    viewModel.mCounterInput.value = amount
                    // Flipping the Boolean makes the flow emit a new value on every edit, even
                    // when the text is unchanged. This requires the trigger to hold a non-null
                    // initial value.
                    viewModel.triggerFlowCounterInput.value =
                        !viewModel.triggerFlowCounterInput.value!!
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        val baseWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val amount = s.toString()
                viewModel.mBaseAmountLatest = amount.toAmountDecimal()
                // The percent bar is recomputed on every base change, whether typed, filled by a
                // percent tap or cleared.
                processPercentView(amount)
                viewModel.mBaseInput.value = amount
                if (edtBase.isFocused) {
                    showInputError(tradeErrorLayout = edtCounterError, isNeedClearError = true)
                    viewModel.mBaseInput.value = amount
                    viewModel.triggerFlowBaseInput.value = !viewModel.triggerFlowBaseInput.value!!
                    // Records the label for the current percentage while the user is driving the
                    // base field.
                    viewModel.mTradePercentStep.value = binding.percentView.labelForPercentage(
                        binding.percentView.percentage
                    )
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        }

        edtBase.addTextChangedListener(baseWatcher)
        return baseWatcher
    }

    private fun observeNavigationResult() {
        val viewModel = mViewModel
        getNavigationResult(
            viewLifecycleOwner,
            "crypto_selection_dialog",
        ) { asset: TradeCryptoItemModel ->

            val assetCurrency = asset.currency?.symbol.orEmpty()
            // Ids 1 and 2 match the ids passed to showCryptoTradingCurrencyDialog, and other ids
            // are ignored. A blank symbol is dropped by the empty check in
            // triggerParentCurrencyChange.
            when (asset.viewId) {

                1 -> triggerParentCurrencyChange(assetCurrency, viewModel.mFlowCounterCurrencyValue)

                2 -> triggerParentCurrencyChange(viewModel.mFlowBaseCurrencyValue, assetCurrency)
            }
        }
    }

    /**
     * handle Percent View Event of the view
     * */
    private fun percentViewEvent(): CustomPercentBar {
        val percentView = binding.percentView
        val viewModel = mViewModel
        // The bar starts at zero whenever this setup runs.
        percentView.percentage = 0f
        percentView.listener = object : CustomPercentBar.OnPercentClickListener {
            override fun onClick(position: Int, percent: Float) {
                edtBase.requestFocus()
                edtCounter.clearFocus()
                val percentDecimal = percent.toBigDecimal()

                // A zero percent or a zero balance empties the base field and resets the bar
                // instead of computing an amount.
                if (percentDecimal.compareTo(BigDecimal.ZERO) == 0 ||
                    viewModel.mUserAvailableBalanceCal.compareTo(BigDecimal.ZERO) == 0
                ) {
                    percentView.percentage = 0f
                    edtBase.setText("")
                    return
                }

                viewModel.apply {
                    // The base amount is the balance times the tapped percent. With a balance of
                    // 2.5 and a percent of 0.4, multiply gives 1.00, and "1.00" is passed to
                    // formatBaseDecimalInputting. Base was focused above, so its watcher triggers
                    // recalculation.
                    edtBase.setText(
                        formatBaseDecimalInputting(
                            mUserAvailableBalanceCal.multiply(percentDecimal).toPlainString()
                        )
                    )
                    // This reads mDepthPriceLatest with !!, so it expects onPairUserInfo to have
                    // set a depth price before the bar is tapped.
                    percentView.postTradeEvent(
                        mFlowBaseCurrencyValue,
                        mFlowCounterCurrencyValue,
                        mDepthPriceLatest.value!!,
                        percentView.percentage
                    )
                    mTradePercentStep.value =
                        percentView.labelForPercentage(percentView.percentage)
                }
            }
        }

        return percentView
    }

    /**
     * Calculates the percentage value for [CustomPercentBar] widget of the view
     * */
    internal fun processPercentView(amount: String) {
        // The percent is input divided by the available balance, to 3 decimals rounded up. With an
        // input of 1 and a balance of 3 it is 0.334. A zero balance yields 0 instead of dividing.
        val viewModel = mViewModel
        val inputBaseAmount = amount.toAmountDecimal()
        val mUserAvailableBalance = viewModel.mUserAvailableBalanceCal

        val percent = if (mUserAvailableBalance.compareTo(BigDecimal.ZERO) == 0) {
            0f
        } else {
            inputBaseAmount.divide(
                mUserAvailableBalance,
                3,
                RoundingMode.CEILING
            ).toFloat()
        }
        binding.percentView.updatePercentage(percent)
    }

    /**
     * Runs before the view exists, so the view model's currency flows already hold the pair when
     * the binding is set up.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val viewModel = mViewModel
        // Prefers a non-empty currency from the shared trade state, then the parent fragment's
        // value, and falls back to an empty string.
        viewModel.mFlowBaseCurrency.value =
            baseCurrencyTradeState.takeIf { it.isNotEmpty() } ?: mParentFragment?.mBaseCurrency
            ?: ""

        viewModel.mFlowCounterCurrency.value =
            counterCurrencyTradeState.takeIf { it.isNotEmpty() } ?: mParentFragment?.mSwapCurrency
            ?: ""
    }

    override fun onPairUserInfo(pairUserInfo: PairUserInfo) {
        // Keeps the latest depth price, which the percent bar reads when it posts its event.
        mViewModel.mDepthPriceLatest.value = pairUserInfo.depthPrice().toDepthPrice()
    }

    override fun onViewBindingCreated() {
        super.onViewBindingCreated()

        // Swaps always pay from user balances.
        mViewModel.mTradePaymentMethod.value = TradePaymentMethod.USER_BALANCES
        inputEvent()
        clickEvent()
        // The watchers are attached here, so they are already in place when setupViewModel
        // prefills an amount.
        percentViewEvent()
    }

    override fun setupViewModel() {
        val viewModel = mViewModel
        onViewModelHandler()
        binding.viewModel = viewModel

        // Seeds the balance from the shared trade state before the wallet fetch in initApiCalling
        // returns.
        viewModel.mUserAvailableBalance.value = mShareEventViewModel.mTradeState.userBalances
        mShareEventViewModel.mTradeState.amount?.let { amount ->
            if (amount.toAmountDecimal().compareTo(BigDecimal.ZERO) != 0) {
                // A carried-over non-zero amount is written into the base field after 500 ms, in
                // the view lifecycle scope, so the job is cancelled if the view is destroyed.
                // Focusing first makes the base watcher run a recalculation.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(500)
                    edtBase.requestFocus()
                    edtBase.setText(amount)
                }
            }
        }

        mShareEventViewModel.mTriggerVoucherChanged.observe(viewLifecycleOwner, {
            viewModel.mValidatePromoCode.value = it
        })

        // Each emitted order leads to the confirm screen. The percent label is recorded first so
        // it reflects the bar at the moment of navigation.
        viewModel.mTradeOrderModel.observe(viewLifecycleOwner) { tradeOrderModel ->
            hideKeyboard()
            viewModel.mTradePercentStep.value =
                binding.percentView.labelForPercentage(binding.percentView.percentage)
            AppNavigator.navigate(
                fragment = this,
                destinationId = R.id.action_buySellSwapParentFragment_to_tradeSwapConfirmFragment,
                args = bundleOf(
                    "trade_order" to tradeOrderModel
                ),
            )
        }

        // Observe the currency picked in the crypto selection dialog
        observeNavigationResult()

        initApiCalling()
    }

    private fun showCryptoTradingCurrencyDialog(
        viewID: Int,
        baseCurrency: String,
        counterCurrency: String
    ) {
        // The balances map is copied into a HashMap so bundleOf can store it as a Serializable.
        // The counter currency is sent both as BELOW_CURRENCY and as fiat_currency.
        val args = bundleOf(
            "user_wallet_balances" to HashMap(mViewModel.userWalletBalance.value?.cryptoBalances.orEmpty()),
            "view_id" to viewID,
            "ABOVE_CURRENCY" to baseCurrency,
            "BELOW_CURRENCY" to counterCurrency,
            "trading_type" to "SWAP",
            "fiat_currency" to counterCurrency,
        )

        // The feature toggle picks which of the two selection-dialog destinations opens; both get
        // the same args.
        val selectCryptoCurrencyBottomSheetDialogDestination =
            if (FeatureToggleHolder.isFlutterEnabled()) {
                com.valvirio.R.id.selectCryptoCurrencyBottomSheetDialogFlutter // Flutter destination
            } else {
                com.valvirio.R.id.selectCryptoCurrencyBottomSheetDialog // Android destination
            }
        AppNavigator.navigate(
            fragment = this,
            destinationId = selectCryptoCurrencyBottomSheetDialogDestination,
            args = args
        )
    }

    private fun triggerParentCurrencyChange(baseCurrency: String, counterCurrency: String) {
        val viewModel = mViewModel
        // Does nothing unless both currencies are non-empty, so a blank dialog result or an unset
        // pair leaves the screen unchanged.
        if (baseCurrency.isEmpty() || counterCurrency.isEmpty()) return
        // The order matters: the parent is told first, then the flows change, then the old amounts
        // are wiped, and finally the balance and pair info are fetched again for the new pair.
        mParentFragment?.changeCurrencyFromSwapScreen(baseCurrency, counterCurrency)
        viewModel.mFlowBaseCurrency.value = baseCurrency
        viewModel.mFlowCounterCurrency.value = counterCurrency
        clearAllInputField()
        initApiCalling()
    }

    private fun clearAllInputField() {
        // Errors on both fields are cleared before the text, so stale messages do not remain
        // beside the empty fields.
        showInputError(tradeErrorLayout = edtCounterError, isNeedClearError = true)
        showInputError(tradeErrorLayout = edtBaseError, isNeedClearError = true)
        edtBase.setText("")
        edtCounter.setText("")
    }

    override fun hideShowPreviewButton(isKeyboardShowing: Boolean) {
        // The preview button is hidden while the keyboard is showing and shown again once it
        // closes.
        binding.btnPreview.setVisible(!isKeyboardShowing)
    }
}
