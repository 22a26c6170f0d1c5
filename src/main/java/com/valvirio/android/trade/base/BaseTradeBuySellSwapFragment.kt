/*
 * Abstract base for the buy, sell and swap trade screens. It ties a trade view model to two amount
 * fields, base and counter, and to their error layouts. setupViewModel waits until the shared
 * currency pair has been copied into the view model, then registers the view model observers once
 * through onViewModelHandler. Those observers forward non-zero amounts to depth-price lookups,
 * write formatted amounts back into the fields, and send validation results through
 * showInputError, which decides which error each layout keeps. Before the screen leaves for the
 * voucher or receive screens, saveState copies the currencies, balances and amount into the shared
 * trade state.
 */
package com.valvirio.android.trade.base

import android.widget.TextView
import com.valvirio.android.hideKeyboard
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import com.valvirio.android.AmountValidateResponse
import com.valvirio.android.DecimalUtils
import com.valvirio.android.DestinationKeys
import com.valvirio.android.AppNavigator
import com.valvirio.android.PairUserInfo
import com.valvirio.android.StringUtils
import com.valvirio.android.core.viewmodel.SelectVoucherViewModel
import com.valvirio.android.data.remote.response.TradePromotion
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.hide
import com.valvirio.android.onClick
import com.valvirio.android.show
import com.valvirio.android.trade.R
import com.valvirio.android.trade.data.TradeErrorModel
import com.valvirio.android.trade.data.TradeErrorType
import com.valvirio.android.trade.formatOnlyThousand
import com.valvirio.android.trade.ui.custome_view.TradeEditText
import com.valvirio.android.trade.ui.custome_view.TradeErrorLayout
import com.valvirio.android.trade.ui.fragment.main.BuySellSwapParentFragment
import com.valvirio.android.trade.viewmodel.BaseTradeViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Subclasses supply the layout, the view model and whichever views they have.
 */
abstract class BaseTradeBuySellSwapFragment<V : ViewDataBinding, VM : BaseTradeViewModel> :
    BaseTradeBindingFragment<V>() {
    /**
     * These views default to null and are only reached through safe calls, so a subclass that
     * doesn't override one simply skips the behaviour tied to it.
     */
    open val txtBaseTitle: TextView? = null
    open val txtCounterTitle: TextView? = null

    open val layoutBaseMain: ConstraintLayout? = null
    open val layoutCounterMain: ConstraintLayout? = null
    open val edtBaseErrorTransfer: TextView? = null

    open val edtBase: TradeEditText? = null
    open val edtCounter: TradeEditText? = null
    open val edtBaseError: TradeErrorLayout? = null
    open val edtCounterError: TradeErrorLayout? = null
    var isEditTextAutoFill = false

    abstract override val layoutResourceId: Int

    abstract val mViewModel: VM

    /**
     * The safe cast gives null when the parent is not a BuySellSwapParentFragment, and then
     * clearAllData is skipped.
     */
    val mParentFragment: BuySellSwapParentFragment? by lazy { parentFragment as? BuySellSwapParentFragment }
    /**
     * Resolved lazily because getString needs an attached context; showInputError compares error
     * messages against this text by equality to decide whether the transfer link shows.
     */
    private val insufficientBalanceErrorString by lazy { getString(R.string.trading_text_insufficient_balance) }

    /**
     * Koin's sharedViewModel scopes this to the activity, so the voucher screen opened later sees
     * the params set in openPromotionCodeScreen.
     */
    private val mVoucherSelected: SelectVoucherViewModel by sharedViewModel()

    override fun setupViewModel() {
        super.setupViewModel()
        observeDefaultError(mViewModel)
        // The flag is local to this call, so onViewModelHandler runs once per setupViewModel even
        // though pair events keep arriving; without it every pair change would stack duplicate
        // observers.
        var isViewModelHandlerRegistered = false
        mShareEventViewModel.mTriggerFlowCurrencyChanged.observe(viewLifecycleOwner, { currency ->
            // A new screen first gets the pair the last one showed; a pair picked since then
            // follows, and only the pair now set is handled.
            if (currency != (mShareEventViewModel.mFlowBaseCurrency.value to mShareEventViewModel.mFlowCounterCurrency.value)) return@observe
            (mViewModel.mFlowBaseCurrency as MutableStateFlow<String>).value = currency.first
            (mViewModel.mFlowCounterCurrency as MutableStateFlow<String>).value = currency.second
            // The handler observers start only after the view model holds a pair, so depth-price
            // and validation work sees real currencies.
            if (!isViewModelHandlerRegistered) {
                isViewModelHandlerRegistered = true
                onViewModelHandler()
            }
        })
    }

    open fun onViewModelHandler() {
        mViewModel.run {
            mTriggerCounterChanged.observe(viewLifecycleOwner, {
                // compareTo ignores scale where BigDecimal.equals does not, so 0.00 and 0 both
                // count as zero and skip the price lookup.
                if (it.amount().compareTo(BigDecimal.ZERO) != 0) {
                    getDepthPriceForCounter(it)
                }
            })

            mTriggerBaseChanged.observe(viewLifecycleOwner, {
                if (it.amount().compareTo(BigDecimal.ZERO) != 0) {
                    getDepthPriceForBase(it)
                }
            })

            // Observe depth price for base then notify back
            mDepthPriceBaseEvent.observe(viewLifecycleOwner, {
                // mDepthPriceLatest keeps the most recent price from either side; the
                // side-specific value is set with it.
                mDepthPriceLatest.value = it.request()
                mDepthPriceForBase.value = it.request()
            })

            mDepthPriceCounterEvent.observe(viewLifecycleOwner, {
                mDepthPriceLatest.value = it.request()
                mDepthPriceForCounter.value = it.request()
            })

            mPairUserInfo.observe(viewLifecycleOwner) {
                // Null pair info is ignored.
                it?.run { onPairUserInfo(it) }
            }

            get2FAStatus()

            // A true status opens the two-factor recommendation dialog.
            mTwoFactorStatus.observe(viewLifecycleOwner) {
                if (it) {
                    AppNavigator.navigate(
                        this@BaseTradeBuySellSwapFragment,
                        com.valvirio.R.id.twofa_recommend_dialog
                    )
                }
            }

            // The min/max text is built against the latest amount for that side, and is empty when
            // the amount is within range.
            mAmountValidateResponseForBase.observe(viewLifecycleOwner, {
                showInputError(
                    TradeErrorModel(
                        TradeErrorType.MAX_MIN_AMOUNT,
                        mapValidateToString(it, mBaseAmountLatest)
                    ),
                    edtBaseError
                )
            })

            mAmountValidateResponseForCounter.observe(viewLifecycleOwner, {
                showInputError(
                    TradeErrorModel(
                        TradeErrorType.MAX_MIN_AMOUNT,
                        mapValidateToString(it, mCounterAmountLatest)
                    ),
                    edtCounterError
                )
            })

            mValidateCounterInputtingResult.observe(viewLifecycleOwner, {
                val isValidInput = it.first
                val inputErrorMessageId = it.second
                // A valid result sends an empty LOCAL error, which showInputError treats as
                // clearing the LOCAL message.
                if (!isValidInput) {
                    showInputError(
                        TradeErrorModel(TradeErrorType.LOCAL, getString(inputErrorMessageId)),
                        edtCounterError
                    )
                } else {
                    showInputError(TradeErrorModel(TradeErrorType.LOCAL, ""), edtCounterError)
                }
            })

            mValidateBaseInputtingResult.observe(viewLifecycleOwner, {
                val isValidInput = it.first
                val inputErrorMessageId = it.second
                if (!isValidInput) {
                    showInputError(
                        TradeErrorModel(TradeErrorType.LOCAL, getString(inputErrorMessageId)),
                        edtBaseError
                    )
                } else {
                    showInputError(TradeErrorModel(TradeErrorType.LOCAL, ""), edtBaseError)
                }
            })

            mCounterInputFormatted.observe(viewLifecycleOwner, {
                // A blank formatted value never overwrites the field. After setting text, the
                // cursor moves to the end so typing continues after the number.
                if (StringUtils.isBlankText(it)) {
                    return@observe
                }

                edtCounter?.let { editText ->
                    editText.setText(it)
                    editText.setSelection(editText.length())
                }
            })

            mBaseInputFormatted.observe(viewLifecycleOwner, {
                if (StringUtils.isBlankText(it)) {
                    return@observe
                }

                edtBase?.let { editText ->
                    editText.setText(it)
                    editText.setSelection(editText.length())
                }
            })

            mTradeOrderError.observe(viewLifecycleOwner, {
                showSnackBarErrorV2(throwable2String(it), "", true, binding.root, false)
            })

            mFinalCounterUI.observe(viewLifecycleOwner, {
                // The computed counter value is written only while the base field has focus, so
                // the field the user is typing in is never overwritten.
                if (edtBase?.isFocused == true) {
                    edtCounter?.let { editText ->
                        editText.setText(it)
                        editText.setSelection(editText.length())
                    }
                }
            })

            mFinalBaseUI.observe(viewLifecycleOwner, {
                // Mirror of the rule above: the base field is filled only while the user types in
                // the counter field.
                if (edtCounter?.isFocused == true) {
                    edtBase?.let { editText ->
                        editText.setText(it)
                        editText.setSelection(editText.length())
                    }
                }
            })

            // When a TRIGGER result arrives while a confirm screen is the current destination, the
            // parent clears all trade data.
            getNavigationResult<Boolean>(viewLifecycleOwner, "TRIGGER") {
                if (currentDestinationID == R.id.tradeBuyConfirmFragment || currentDestinationID == R.id.tradeSellConfirmFragment ||
                        currentDestinationID == R.id.tradeSwapConfirmFragment) {
                    mParentFragment?.clearAllData()
                }
            }
        }
    }

    /**
     * Returns an empty string when validation is disabled or the amount is within range, with both
     * limits inclusive. For example, with min 10 and amount 5 it gives the min-amount label, then
     * 10 with thousand grouping, then the unit.
     */
    private fun mapValidateToString(amountValidateResponse: AmountValidateResponse, amount: BigDecimal): String {
        return if (amountValidateResponse.isDisabled()) {
            ""
        } else {
            if (amount < amountValidateResponse.minAmount()) {
                "${getString(R.string.trading_text_min_amount)} ${amountValidateResponse.minAmount().formatOnlyThousand()} ${amountValidateResponse.unit()}"
            } else if (amount > amountValidateResponse.maxAmount()) {
                "${getString(R.string.trading_text_max_amount)} ${amountValidateResponse.maxAmount().formatOnlyThousand()} ${amountValidateResponse.unit()}"
            } else {
                ""
            }
        }
    }

    abstract fun onPairUserInfo(pairUserInfo: PairUserInfo)

    override fun onViewBindingCreated() {
        // Tapping a field's container hides the keyboard for that field.
        layoutBaseMain?.setOnClickListener {
            edtBase?.let { requireActivity().hideKeyboard(it) }
        }

        layoutCounterMain?.setOnClickListener {
            edtCounter?.let { requireActivity().hideKeyboard(it) }
        }

        // State is saved first so the trade can be rebuilt after returning from the receive flow.
        edtBaseErrorTransfer?.onClick {
            saveState()
            openReceiveGraph()
        }

        screenEventViewModel.keyboardShowingEvent().observe(viewLifecycleOwner, {
            hideShowPreviewButton(it)
        })
    }

    private fun openReceiveGraph() {
        // Passes the base currency as "coin" along with this screen's destination name.
        screenEventViewModel.navigateTo(
            destinationId = com.valvirio.R.id.receive_graph,
            args = bundleOf(
                "coin" to mViewModel.mFlowBaseCurrencyValue,
                DestinationKeys.destinationKey() to destinationName
            )
        )
    }

    abstract fun hideShowPreviewButton(isKeyboardShowing: Boolean)

    /**
     * For BUY the counter field must hold input; otherwise the base field must. An empty field
     * hides the keyboard and fails. After that the check fails if either error layout has an error
     * enabled.
     */
    fun isValidToPreview(): Boolean {
        val tradeState = mShareEventViewModel.mTradeState
        if (tradeState.tradeType == TradeType.BUY) {
            edtCounter?.run {
                if (DecimalUtils.isEmptyInput(this)) {
                    edtCounter?.let {
                        requireActivity().hideKeyboard(it)
                    }
                    return false
                }
            }
        } else {
            edtBase?.run {
                if (DecimalUtils.isEmptyInput(this)) {
                    edtBase?.let { requireActivity().hideKeyboard(it) }
                    return false
                }
            }
        }

        return if (edtBaseError?.isErrorEnabled == true
            || edtCounterError?.isErrorEnabled == true
        ) {
            false
        } else {
            true
        }
    }

    /**
     * State is saved before navigating, and the voucher view model gets the pair, a BUY or SELL
     * promotion type, and the payment method.
     */
    fun openPromotionCodeScreen() {
        saveState()
        AppNavigator.navigate(this, com.valvirio.R.id.selectVoucherFragment)
        mVoucherSelected.updateParams(
            mViewModel.mFlowBaseCurrencyValue,
            mViewModel.mFlowCounterCurrencyValue,
            if (mShareEventViewModel.mTradeState.tradeType == TradeType.BUY) TradePromotion.SERVER_BUY else TradePromotion.SERVER_SELL,
            mViewModel.mTradePaymentMethodValue
        )
    }

    /**
     * The amount is stored with toPlainString so it has no exponent. It comes from the counter
     * side for BUY and from the base side otherwise.
     */
    fun saveState() {
        val tradeState = mShareEventViewModel.mTradeState
        tradeState.baseCurrency = mViewModel.mFlowBaseCurrencyValue
        tradeState.counterCurrency = mViewModel.mFlowCounterCurrencyValue
        tradeState.userBalances = mViewModel.mUserAvailableBalanceCal
        tradeState.amount = when (tradeState.tradeType) {
            TradeType.BUY -> mViewModel.mCounterAmountLatest.toPlainString()
            else -> mViewModel.mBaseAmountLatest.toPlainString()
        }
    }

    /**
     * Decides whether a new error replaces the one a layout shows. A non-empty LOCAL error has
     * priority over other types, and an empty LOCAL model clears only a LOCAL error. The transfer
     * link under the base field is tied to the insufficient-balance message.
     */
    fun showInputError(
            tradeErrorModel: TradeErrorModel = TradeErrorModel(),
            tradeErrorLayout: TradeErrorLayout?,
            isNeedClearError: Boolean = false
    ) {
        var currentErrorMessage:CharSequence? = null
        val currentTradeErrorType = tradeErrorLayout?.error?.type
        currentErrorMessage = tradeErrorLayout?.error?.message

        val tradeErrorType = tradeErrorModel.type
        val errorMessage = tradeErrorModel.message

        // A forced clear sets the model without checks and hides the transfer link for the base
        // layout.
        if (isNeedClearError) {
            tradeErrorLayout?.error = tradeErrorModel
            if (tradeErrorLayout == edtBaseError) {
                edtBaseErrorTransfer?.hide()
            }
            return
        }

        // While a non-empty LOCAL error is shown, only another LOCAL model may replace it. A
        // MAX_MIN_AMOUNT result arriving then is dropped until the local error is cleared.
        if (currentTradeErrorType == TradeErrorType.LOCAL
                && currentErrorMessage?.isNotEmpty() == true
        ) {
            if (tradeErrorType != TradeErrorType.LOCAL) {
                return
            } else if (tradeErrorType == TradeErrorType.LOCAL) {
                tradeErrorLayout?.error = tradeErrorModel

                if (tradeErrorLayout == edtBaseError) {
                    // The transfer link shows only for the insufficient-balance text and hides for
                    // any other LOCAL message, including an empty one.
                    if (errorMessage == insufficientBalanceErrorString) {
                        edtBaseErrorTransfer?.show()
                    } else {
                        edtBaseErrorTransfer?.hide()
                    }
                }

                return
            }
        }

        // An empty LOCAL model, sent when input is valid, leaves a non-LOCAL error such as a
        // min/max message in place.
        if (currentTradeErrorType != TradeErrorType.LOCAL
                && tradeErrorType == TradeErrorType.LOCAL
                && errorMessage.isEmpty()
        ) {
            return
        } else {
            // Any other model replaces the error. On this path the transfer link is shown for
            // insufficient balance but not hidden otherwise.
            tradeErrorLayout?.error = tradeErrorModel
            if (tradeErrorLayout == edtBaseError && errorMessage == insufficientBalanceErrorString) {
                edtBaseErrorTransfer?.show()
            }
        }
    }
}
