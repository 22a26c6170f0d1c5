/*
 * Runs the buy screen of the trade flow, where the user types a counter amount or a base amount,
 * or picks a share of the available balance on a percent bar. Text watchers copy each edit into
 * the view model, but only edits made while a field has focus flip that field's trigger flag and
 * clear the other field's error. The percent bar and the available-balance tap both write into the
 * counter field and so reuse its watcher. onViewBindingCreated registers the listeners,
 * onViewModelHandler binds the view model and requests user info, and onPairUserInfo then fills
 * payment method, promotion and balance.
 */
package com.valvirio.android.trade.ui.fragment.main

import android.text.InputType
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import com.valvirio.android.AnalyticsEvents
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.DepthPriceEvent
import com.valvirio.android.Destinations
import com.valvirio.android.AppNavigator
import com.valvirio.android.PairUserInfo
import com.valvirio.android.TradePaymentMethodUiModel
import com.valvirio.android.mvvm.view.custom.CustomPercentBar
import com.valvirio.android.orZero
import com.valvirio.android.parseDecimal
import com.valvirio.android.setOnDebouncedClick
import com.valvirio.android.setVisible
import com.valvirio.android.trade.R
import com.valvirio.android.trade.base.BaseTradeBuySellSwapFragment
import com.valvirio.android.trade.databinding.FragmentTradeBuyBinding
import com.valvirio.android.trade.formatFiatThousandWithDecimal
import com.valvirio.android.trade.ui.custome_view.TradeEditText
import com.valvirio.android.trade.ui.custome_view.TradeErrorLayout
import com.valvirio.android.trade.viewmodel.TradeBuyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Shared buy/sell/swap behaviour comes from the base class; this subclass supplies views and
 * buy-specific handlers.
 */
class TradeBuyFragment :
    BaseTradeBuySellSwapFragment<FragmentTradeBuyBinding, TradeBuyViewModel>() {

    override val destinationName get(): String = Destinations.DestinationNames.trade()
    override val skipSetupStatusBar get(): Boolean = true

    override val layoutResourceId get(): Int = R.layout.fragment_trade_buy

    override val mViewModel: TradeBuyViewModel by viewModel()

    /**
     * These getters hand the base class the input, error, title and container views of the two
     * included amount layouts.
     */
    override val edtCounter: TradeEditText
        get() = binding.layoutCounter.edtInput

    override val edtCounterError: TradeErrorLayout
        get() = binding.layoutCounter.layoutTradeError

    override val edtBase: TradeEditText
        get() = binding.layoutBase.edtInput

    override val edtBaseError: TradeErrorLayout
        get() = binding.layoutBase.layoutTradeError

    override val txtBaseTitle: AppCompatTextView
        get() = binding.layoutBase.txtTitle

    override val txtCounterTitle: AppCompatTextView
        get() = binding.layoutCounter.txtTitle

    override val layoutBaseMain: ConstraintLayout
        get() = binding.layoutBase.clMain

    override val layoutCounterMain: ConstraintLayout
        get() = binding.layoutCounter.clMain

    /**
     * The preview button is hidden while the keyboard is up and shown again when it closes.
     */
    override fun hideShowPreviewButton(isKeyboardShowing: Boolean) {
        binding.btnPreview.setVisible(!isKeyboardShowing)
    }

    override var isPaddingBottomNavigation: Boolean = false

    /**
     * Only the watcher added to the base field is returned, and onViewBindingCreated does not use
     * the result.
     */
    private fun inputEvent(): TextWatcher {
        val viewModel = mViewModel
        edtCounter.doAfterTextChanged { it ->
            val text = it.toString()
            // The latest amount and the percent bar are updated on every change, including text
            // set by code, so the bar tracks whatever the field shows.
            mViewModel.mCounterAmountLatest = text.parseDecimal()
            processPercentView(text)
            viewModel.mCounterInput.value = text
            // Requiring focus separates typing from text written by code, so filling this field
            // from a base conversion does not trigger a conversion back.
            if (edtCounter.isFocused) {
                showInputError(tradeErrorLayout = edtBaseError, isNeedClearError = true)
                viewModel.mCounterInput.value = text
                // Inverting the flag always changes its value, so observers fire even when the
                // same text is entered again.
                viewModel.triggerFlowCounterInput.value = !viewModel.triggerFlowCounterInput.value
                mViewModel.mTradePercentStep.value = binding.percentView.labelForPercentage(
                    binding.percentView.percentage
                )
            }
        }
        // Mirrors the counter watcher for the base field, clearing the counter error instead and
        // without touching the percent bar.
        return edtBase.doAfterTextChanged {
            val text = it.toString()
            mViewModel.mBaseAmountLatest = text.parseDecimal()
            viewModel.mBaseInput.value = text
            if (edtBase.isFocused) {
                showInputError(tradeErrorLayout = edtCounterError, isNeedClearError = true)
                viewModel.mBaseInput.value = text
                viewModel.triggerFlowBaseInput.value = !viewModel.triggerFlowBaseInput.value
            }
        }
    }

    /**
     * The bar starts at zero, and a tap fills the counter field with that fraction of the
     * available balance.
     */
    private fun percentViewEvent(): CustomPercentBar {
        binding.percentView.apply {
            percentage = 0f
            setListener(object : CustomPercentBar.OnPercentClickListener {
                override fun onClick(position: Int, percent: Float) {
                    // Only an explicit false blocks the tap; a null availability lets it through.
                    if (mViewModel.isCoinAvailable.value == false) return
                    // Focus moves to the counter field before its text is set, so its watcher
                    // takes the focused branch and triggers a recalculation.
                    edtCounter.requestFocus()
                    edtBase.clearFocus()
                    // Converting through the string keeps the short decimal form, so 0.25f becomes
                    // exactly 0.25.
                    val percentDecimal = BigDecimal(percent.toString())
                    // A zero fraction or a zero balance resets the bar and empties the field
                    // instead of entering an amount of zero.
                    if (percentDecimal.compareTo(BigDecimal.ZERO) == 0 ||
                        mViewModel.mUserAvailableBalanceCal.compareTo(BigDecimal.ZERO) == 0
                    ) {
                        percentage = 0f
                        edtCounter.setText("")
                        return
                    }
                    // For example, a balance of 2000000 times 0.25 gives 500000.00, which is
                    // formatted for input before it is set.
                    edtCounter.setText(
                        mViewModel.formatCounterDecimalInputting(
                            mViewModel.mUserAvailableBalanceCal.multiply(percentDecimal)
                                .toPlainString()
                        )
                    )
                    postTradeEvent(
                        mViewModel.mFlowBaseCurrencyValue,
                        mViewModel.mFlowCounterCurrencyValue,
                        mViewModel.mDepthPriceLatest.value.orZero(),
                        percentage
                    )
                    mViewModel.mTradePercentStep.value =
                        labelForPercentage(percentage)
                }
            })

        }
        return binding.percentView
    }

    /**
     * Also called on every counter change; a zero balance maps to 0f, which avoids dividing by
     * zero.
     */
    fun processPercentView(amount: String) {
        val decimal = amount.parseDecimal()
        val mUserAvailableBalanceCal = mViewModel.mUserAvailableBalanceCal
        binding.percentView.updatePercentage(
            if (mUserAvailableBalanceCal.compareTo(BigDecimal.ZERO) == 0) 0f
            else {
                // The ratio is rounded up to three places, so 1 of a 3 balance gives 0.334.
                decimal.divide(mUserAvailableBalanceCal, 3, RoundingMode.CEILING).toFloat()
            }
        )
    }

    /**
     * Copies the shared trade state into the view model when pair info for the user arrives.
     */
    override fun onPairUserInfo(pairUserInfo: PairUserInfo) {
        mViewModel.apply {
            mTradePaymentMethod.value = mShareEventViewModel.mTradeState.tradePaymentMethod
            // The promotion is dropped while isTradingByGrab is true.
            mValidatePromoCode.value =
                if (isTradingByGrab.value == true) null
                else mShareEventViewModel.mTradeState.promotion
            // With no saved payment UI model, the wallet icon and title are shown.
            paymentMethodValueUI.value =
                mShareEventViewModel.mTradeState.tradePaymentMethodUIModel
                    ?: TradePaymentMethodUiModel(
                        drawableId = com.valvirio.R.drawable.ic_wallet,
                        title = getString(R.string.trading_text_valvirio_wallet)
                    )
            getSpotPrice(
                mFlowBaseCurrencyValue,
                mFlowCounterCurrencyValue
            )
            // The final line overwrites this value with mUserAvailableBalanceCal, after
            // mUserAvailableBalance has been set.
            pairUserInfo.buyPaymentMethod?.balance?.amount?.let {
                mShareEventViewModel.mTradeState.userBalances = it
            }
            mUserAvailableBalance.value = pairUserInfo.buyPaymentMethod?.balance?.amount
            mShareEventViewModel.mTradeState.userBalances = mUserAvailableBalanceCal
        }
    }

    override fun onViewBindingCreated() {
        super.onViewBindingCreated()
        // With zero counter decimals the field gets an integer-only input type.
        if (mViewModel.counterDecimal == 0) {
            edtCounter.setInputType(InputType.TYPE_CLASS_NUMBER)
        }
        binding.apply {
            // Fills the counter field with the whole available balance, puts the cursor at the end
            // and closes the keyboard.
            txtAvailableValue.setOnDebouncedClick {
                edtBase.clearFocus()
                edtCounter.requestFocus()
                edtCounter.setText(
                    mViewModel.mUserAvailableBalanceCal.formatFiatThousandWithDecimal("",
                        mViewModel.counterDecimal))
                edtCounter.setSelection(edtCounter.length())
                hideKeyboard()
            }
            // A quote is requested only when the inputs pass validation, but the analytics event
            // is sent either way.
            btnPreview.setOnDebouncedClick {
                hideKeyboard()
                if (isValidToPreview()) {
                    mViewModel.createOrderQuote(mShareEventViewModel.mTradeState.tradeCardLocal?.cardUUID)
                }
                sendTradeSectionVisitedEvent(
                    AnalyticsEvents.previewClicked(),
                    mViewModel.mFlowBaseCurrencyValue
                )
            }
            txtPromotionValue.setOnDebouncedClick {
                openPromotionCodeScreen()
                sendTradeSectionVisitedEvent(
                    AnalyticsEvents.promotionClicked(),
                    mViewModel.mFlowBaseCurrencyValue
                )
            }
            llPaymentMethodValue.setOnDebouncedClick {
                // saveState runs before the payment method screen opens.
                saveState()
                with(AppNavigator) {
                    this@TradeBuyFragment.navigateTo(
                        R.id.action_buySellSwapParentFragment_to_tradePaymentMethodFragment
                    )
                }
                sendTradeSectionVisitedEvent(
                    AnalyticsEvents.paymentMethodClicked(),
                    mViewModel.mFlowBaseCurrencyValue
                )
            }

            // Text watchers are added after the click listeners, once the binding exists.
            inputEvent()
            percentViewEvent()
        }
    }

    override fun onViewModelHandler() {
        super.onViewModelHandler()
        binding.viewModel = mViewModel
        // User info is requested here; its result reaches onPairUserInfo.
        mViewModel.getTradeUserInfo()
        mViewModel.apply {
            // When a card payment is in use, the spot price is first passed through
            // bufferPriceForCreditCard before it is stored as the latest depth price.
            mSpotPrice.observe(viewLifecycleOwner) { spotPrice ->
                var price = spotPrice.price.orZero()
                if (mViewModel.isTradingByCreditCard()) {
                    val priceEvent = mViewModel.bufferPriceForCreditCard(DepthPriceEvent(price))
                    price = priceEvent.price
                }
                mDepthPriceLatest.value = price
                // A saved non-zero amount is typed back into the focused counter field, so it is
                // converted again at the new price.
                mShareEventViewModel.mTradeState.amount?.let {
                    if (it.parseDecimal().compareTo(BigDecimal.ZERO) != 0) {
                        edtCounter.requestFocus()
                        edtCounter.setText(it)
                    }
                }
            }
            // A new order quote records the current percent step label and opens the confirmation
            // screen, passing the quote under the key trade_order.
            mTradeOrderModel.observe(viewLifecycleOwner) { tradeOrderModel ->
                mViewModel.mTradePercentStep.value = binding.percentView.labelForPercentage(
                    binding.percentView.percentage
                )
                with(AppNavigator) {
                    this@TradeBuyFragment.navigateTo(
                        R.id.action_buySellSwapParentFragment_to_tradeBuyConfirmFragment,
                        bundleOf("trade_order" to tradeOrderModel)
                    )
                }
            }
        }
        binding.includeNoteView.apply {
            updateView(
                mViewModel.mFlowBaseCurrencyValue,
                AnalyticsTracker.fromTrade(),
                false
            )
        }
    }

    /**
     * The availability flag set here is what the percent bar checks before acting on a tap.
     */
    override fun onTradeBuyStatus(isAvailable: Boolean) {
        mViewModel.isCoinAvailable.value = isAvailable
    }

}
