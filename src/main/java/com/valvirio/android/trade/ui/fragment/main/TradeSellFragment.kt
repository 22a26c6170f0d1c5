/*
 * Runs the sell screen, where a base amount to sell, a counter amount and a percent bar all feed
 * TradeSellViewModel. Text watchers on both fields write every edit into view-model fields, but
 * only the focused field toggles its trigger value, so text set on the other field does not start
 * a new round. The percent bar and the available-balance label fill the base field from
 * mUserAvailableBalanceCal, first moving focus to it so the fill counts as user input.
 * onViewModelHandler restores the shared trade state and observes the order model, so a successful
 * preview quote navigates to the sell confirmation screen.
 */
package com.valvirio.android.trade.ui.fragment.main

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valvirio.android.AnalyticsEvents
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.DecimalUtils
import com.valvirio.android.Destinations
import com.valvirio.android.AppNavigator
import com.valvirio.android.PairUserInfo
import com.valvirio.android.data.remote.response.TradePaymentMethod
import androidx.fragment.app.createViewModelLazy
import com.valvirio.android.koinScope
import com.valvirio.android.mvvm.view.custom.CustomPercentBar
import com.valvirio.android.onClick
import com.valvirio.android.resolveViewModelFactory
import com.valvirio.android.runAfterDelay
import com.valvirio.android.setVisible
import com.valvirio.android.trade.R
import com.valvirio.android.trade.formatCryptoThousandValue
import com.valvirio.android.trade.base.BaseTradeBuySellSwapFragment
import com.valvirio.android.trade.databinding.FragmentTradeSellBinding
import com.valvirio.android.trade.ui.custome_view.TradeEditText
import com.valvirio.android.trade.ui.custome_view.TradeErrorLayout
import com.valvirio.android.trade.viewmodel.TradeSellViewModel
import java.math.BigDecimal
import java.math.RoundingMode

class TradeSellFragment : BaseTradeBuySellSwapFragment<FragmentTradeSellBinding, TradeSellViewModel>() {
    override val layoutResourceId: Int
        get() = R.layout.fragment_trade_sell
    override val skipSetupStatusBar: Boolean
        get() = true

    /**
     * The view model lives in this fragment's own viewModelStore, and its factory is resolved
     * against the Koin scope taken when this property is initialised.
     */
    override val mViewModel: TradeSellViewModel by run {
        val ownerProducer = { this }
        val scope = koinScope()
        createViewModelLazy(
            TradeSellViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { resolveViewModelFactory(ownerProducer(), TradeSellViewModel::class, null, null, null, scope) }
        )
    }

    override val destinationName: String
        get() = Destinations.DestinationNames.tradeSell()

    override var isPaddingBottomNavigation: Boolean = false

    override val edtCounter: TradeEditText
        get() = binding.layoutCounter.edtInput

    override val edtCounterError: TradeErrorLayout
        get() = binding.layoutCounter.layoutTradeError


    override val edtBase: TradeEditText
        get() = binding.layoutBase.edtInput

    override val edtBaseError: TradeErrorLayout
        get() = binding.layoutBase.layoutTradeError

    override val edtBaseErrorTransfer: AppCompatTextView
        get() = binding.layoutBase.txtTransfer

    override val txtBaseTitle: AppCompatTextView
        get() = binding.layoutBase.txtTitle

    override val txtCounterTitle: AppCompatTextView
        get() = binding.layoutCounter.txtTitle

    override val layoutBaseMain: ConstraintLayout
        get() = binding.layoutBase.clMain

    override val layoutCounterMain: ConstraintLayout
        get() = binding.layoutCounter.clMain

    override fun hideShowPreviewButton(isKeyboardShowing: Boolean) {
        binding.btnPreview.setVisible(!isKeyboardShowing)
    }

    /**
     * Attaches watchers to both inputs and returns the base watcher; onViewBindingCreated ignores
     * the returned value.
     */
    private fun inputEvent(): TextWatcher {
        val viewModel = mViewModel
        edtCounter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The latest decimal and the input value are stored on every change, including text
            // set by code; the isFocused check limits the extra work to edits made while the
            // counter field has focus.
            override fun afterTextChanged(editable: Editable?) {
                val amount = editable.toString()
                viewModel.mCounterAmountLatest = DecimalUtils.parseDecimal(amount)
                viewModel.mCounterInput.value = amount
                if (edtCounter.isFocused) {
                    // Clears any error on the base field, since the counter field is now the one
                    // being edited.
                    showInputError(tradeErrorLayout = edtBaseError, isNeedClearError = true)
                    viewModel.mCounterInput.value = amount
                    // Toggling instead of assigning true makes the value always differ from the
                    // previous one, so each edit emits a change even when the amount repeats.
                    viewModel.triggerFlowCounterInput.value = !viewModel.triggerFlowCounterInput.value

                }
            }
        })


        val baseAmountWatcher = object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val amount = editable.toString()
                viewModel.mBaseAmountLatest = DecimalUtils.parseDecimal(amount)
                // The bar is recomputed on every base change, so typed amounts, percent taps and
                // restored amounts keep it in step.
                processPercentView(amount)
                viewModel.mBaseInput.value = amount
                if (edtBase.isFocused) {
                    showInputError(tradeErrorLayout = edtCounterError, isNeedClearError = true)
                    viewModel.mBaseInput.value = amount
                    viewModel.triggerFlowBaseInput.value = !viewModel.triggerFlowBaseInput.value
                    // Reads the bar after processPercentView has updated it above, so the label
                    // matches the amount just typed.
                    viewModel.mTradePercentStep.value =
                        binding.percentView.labelForPercentage(binding.percentView.percentage)
                }
            }
        }

        edtBase.addTextChangedListener(baseAmountWatcher)

        return baseAmountWatcher
    }

    private fun percentViewEvent(): CustomPercentBar {
        binding.percentView.apply {
            percentage = 0f
            listener = object : CustomPercentBar.OnPercentClickListener {
                // Only an explicit false blocks the tap; a null availability value falls through
                // to the fill logic.
                override fun onClick(position: Int, percentageOfTotal: Float) {
                    if (mViewModel.isCoinAvailable.value == false) {
                        return
                    } else {
                        // Focus moves to the base field before setText, so the base watcher treats
                        // the fill as focused input and toggles triggerFlowBaseInput.
                        edtBase.requestFocus()
                        edtCounter.clearFocus()

                        val percentage = percentageOfTotal.toBigDecimal()
                        // Either a zero share or a zero balance resets the bar and empties the
                        // field instead of filling in zero.
                        if (percentage.compareTo(BigDecimal.ZERO) == 0 || mViewModel.mUserAvailableBalanceCal.compareTo(
                                BigDecimal.ZERO
                            ) == 0
                        ) {
                            binding.percentView.percentage = 0F
                            edtBase.setText("")
                        } else {

                            mViewModel.apply {
                                // For example, a balance of 2.5 at a share of 0.5 gives "1.25",
                                // which is then formatted for base input.
                                val value = mUserAvailableBalanceCal.multiply(percentage).toPlainString()
                                val baseCurrencyValue = formatBaseDecimalInputting(value)
                                edtBase.setText(baseCurrencyValue)

                                // By this point setText has already run the base watcher, so
                                // percentView.percentage holds the ratio recomputed from the
                                // filled amount.
                                binding.percentView.postTradeEvent(
                                    baseCurrency = mFlowBaseCurrencyValue,
                                    counterCurrency = mFlowCounterCurrencyValue,
                                    exchangePrice = mDepthPriceLatest.value,
                                    percentage = binding.percentView.percentage
                                )
                                mTradePercentStep.value =
                                    binding.percentView.labelForPercentage(binding.percentView.percentage)
                            }
                        }
                    }
                }
            }
        }

        return binding.percentView
    }

    /**
     * The ratio is amount / balance to 3 decimal places, rounded up, so 1 of 3 gives 0.334; a zero
     * balance yields 0 and skips a division that would throw.
     */
    fun processPercentView(amount: String) {
        val amountConvert = DecimalUtils.parseDecimal(amount)
        mViewModel.apply {
            val total = mUserAvailableBalanceCal
            binding.percentView.updatePercentage(
                percentage = if (total.compareTo(BigDecimal.ZERO) == 0) BigDecimal.ZERO.toFloat() else
                    amountConvert.divide(total, 3, RoundingMode.CEILING).toFloat()
            )
        }
    }


    /**
     * Stores the latest depth price and fixes the payment method to user balances before asking
     * for the wallet balance.
     */
    override fun onPairUserInfo(pairUserInfo: PairUserInfo) {
        with(mViewModel) {
            mDepthPriceLatest.value = pairUserInfo.latestDepthPrice()
            mTradePaymentMethod.value = TradePaymentMethod.USER_BALANCES
            getUserWalletBalance()
        }
    }

    override fun onViewBindingCreated() {
        super.onViewBindingCreated()
        // When the counter has zero decimals, the field accepts digits only and no decimal
        // separator.
        if (mViewModel.counterDecimal == 0) {
            edtCounter.inputType = InputType.TYPE_CLASS_NUMBER
        }

        binding.txtAvailableValue.onClick {
            edtBase.apply {
                edtCounter.clearFocus()
                requestFocus()
                // Fills the base field with the whole balance, with thousands formatting, and puts
                // the cursor at the end.
                setText(formatCryptoThousandValue(mViewModel.mUserAvailableBalanceCal))
                setSelection(length())
                hideKeyboard()
            }
        }

        binding.txtPromotionValue.onClick {
            openPromotionCodeScreen()
            sendTradeSectionVisitedEvent(
                AnalyticsEvents.promotionEvent(),
                mViewModel.mFlowBaseCurrencyValue
            )
        }

        binding.btnPreview.onClick {
            hideKeyboard()
            // A quote is requested only after validation passes, while the preview analytics event
            // is sent on every tap.
            if (isValidToPreview()) {
                mViewModel.createOrderQuote()
            }
            sendTradeSectionVisitedEvent(
                AnalyticsEvents.previewEvent(),
                mViewModel.mFlowBaseCurrencyValue
            )
        }

        // Registered once for each view binding, after the click handlers are set.
        inputEvent()
        percentViewEvent()
    }

    override fun onViewModelHandler() {
        super.onViewModelHandler()
        binding.viewModel = mViewModel

        mViewModel.apply {
            getTradeUserInfo()

            // Promotion and balances are copied from the shared trade state that
            // mShareEventViewModel holds.
            mValidatePromoCode.value = mShareEventViewModel.mTradeState.promotion
            mUserAvailableBalance.value = mShareEventViewModel.mTradeState.userBalances
        }

        // A carried-over nonzero amount is entered after 150 ms on the view lifecycle scope,
        // focusing the base field first so its watcher handles it as user input.
        mShareEventViewModel.mTradeState.amount?.let { amount ->
            if (DecimalUtils.parseDecimal(amount).compareTo(BigDecimal.ZERO) != 0) {
                viewLifecycleOwner.lifecycleScope.runAfterDelay(150) {
                    edtBase.requestFocus()
                    edtBase.setText(amount)
                }
            }
        }

        // Each emitted order records the current percent label, then navigates to confirmation
        // with the order under "trade_order".
        mViewModel.mTradeOrderModel.observe(viewLifecycleOwner) { order ->
            hideKeyboard()
            mViewModel.mTradePercentStep.value =
                binding.percentView.labelForPercentage(binding.percentView.percentage)
            AppNavigator.navigate(
                this,
                R.id.action_buySellSwapParentFragment_to_tradeSellConfirmFragment,
                bundleOf("trade_order" to order)
            )
        }

        binding.includeNoteView.updateView(
            mViewModel.mFlowBaseCurrencyValue,
            AnalyticsTracker.fromTrade(),
            false
        )
    }

    /**
     * This availability flag is what the percent bar checks before acting on a tap.
     */
    override fun onTradeSellStatus(isAvailable: Boolean) {
        mViewModel.isCoinAvailable.value = isAvailable
    }
}
