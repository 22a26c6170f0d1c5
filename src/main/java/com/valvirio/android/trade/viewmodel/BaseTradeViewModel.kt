/*
 * Holds the shared state of a trade form for a base/counter currency pair, where the user types an
 * amount on either side. Each input is validated, combined with the pair and debounced into a
 * DepthPriceRequest, and the depth price that comes back is used to convert the amount to the
 * other side. The fee percent comes from the pair user info, may be adjusted by a voucher, and
 * feeds both the fee value and the final amounts. Flows reach the UI through asSingleLiveData, and
 * several vars cache the latest derived values so mapToTradeOrderModel can copy them synchronously
 * into a TradeOrderModel. Subclasses override the open calculate, validate, format and depth-price
 * hooks.
 */
package com.valvirio.android.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvirio.android.AmountValidateResponse
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.CheckTradeValidateInputUseCase
import com.valvirio.android.DepthPriceEvent
import com.valvirio.android.DepthPriceRequest
import com.valvirio.android.GetMessage2faEnableUseCase
import com.valvirio.android.GetTradeSellPriceUseCase
import com.valvirio.android.GetTradeUserInfoUseCase
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.OrderQuoteResponse
import com.valvirio.android.PairUserInfo
import com.valvirio.android.Resource
import com.valvirio.android.ObservableValue
import com.valvirio.android.TradeDepthRequest
import com.valvirio.android.TradeOrderModel
import com.valvirio.android.TradePaymentMethodUiModel
import com.valvirio.android.TradePercentStep
import com.valvirio.android.TradeUserInfoRequest
import com.valvirio.android.calculateFeePercent
import com.valvirio.android.core.model.Voucher
import com.valvirio.android.currencyDecimal
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.getOrNull
import com.valvirio.android.isZero
import com.valvirio.android.orZero
import com.valvirio.android.promotionValue
import com.valvirio.android.toDecimal
import com.valvirio.android.trade.R
import com.valvirio.android.trade.formatFiatThousandWithDecimal
import com.valvirio.android.trade.formatThousandInputValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import java.math.BigDecimal

/**
 * Contains all fields necessary for subclass to determine
 * to use for manual calculation of trade amount and displaying
 * fee information
 *
 */
abstract class BaseTradeViewModel(
	private val getTradeUserInfoUseCase: GetTradeUserInfoUseCase,
	private val useCaseGetTradeSellPrice: GetTradeSellPriceUseCase? = null,
	private val checkTradeValidateInputUseCase: CheckTradeValidateInputUseCase,
	private val getMessage2faEnableUseCase: GetMessage2faEnableUseCase
) : BaseApiViewModel() {

	/**
	 * Evaluated on each access from the counter currency set at that moment, so later changes
	 * to mFlowCounterCurrency are reflected.
	 */
	val counterDecimal get() = currencyDecimal(mFlowCounterCurrencyValue)

	/**
	 * Stays empty until set; both depth price calls return early while either currency is blank,
	 * and getTradeUserInfo reads the value at call time.
	 */
	val mFlowBaseCurrency: MutableStateFlow<String> = MutableStateFlow("")
	val mFlowBaseCurrencyUI = mFlowBaseCurrency.asSingleLiveData()

	val mFlowCounterCurrency: MutableStateFlow<String> = MutableStateFlow("")
	val mFlowCounterCurrencyUI = mFlowCounterCurrency.asSingleLiveData()

	var mCounterAmountLatest: BigDecimal = BigDecimal.ZERO
	var mBaseAmountLatest: BigDecimal = BigDecimal.ZERO

	val mTradePercentStep = MutableStateFlow(TradePercentStep.DEFAULT.value)

	val isCoinAvailable = MutableLiveData(true)

	val mUserAvailableBalance = MutableLiveData(BigDecimal.ZERO)

	/**
	 * Raw base text as typed; the formatted copy keeps up to 8 fraction digits.
	 */
	val mBaseInput = MutableStateFlow("")
	val mBaseInputFormatted = mBaseInput.map { formatThousandInputValue(it, 8) }.asSingleLiveData()
	/**
	 * Pair of (isValid, string resource id); -1 means no message. Written by
	 * validateBaseInputting.
	 */
	val mValidateBaseInputtingResult = MutableLiveData(true to -1)

	/**
	 * A StateFlow only emits on change, so flipping this flag re-runs validation on the same text
	 * without the user editing it.
	 */
	val triggerFlowBaseInput = MutableStateFlow(false)

	/**
	 * Runs validateBaseInputting on each emission, which also writes mValidateBaseInputtingResult
	 * as a side effect. Several flows collect this one, so validation can run once per collector.
	 * Invalid input comes through as zero.
	 */
	private val _flowBaseInputValidate = combine(
		triggerFlowBaseInput,
		mBaseInput
	) { _, input ->
		validateBaseInputting(input)
	}

	/**
	 * Emits only after 500 ms without a change to base, counter or validated amount, so typing
	 * each digit does not send a request.
	 */
	val mTriggerBaseChanged = combine(
		mFlowBaseCurrency,
		mFlowCounterCurrency,
		_flowBaseInputValidate
	) { base, counter, amount ->
		DepthPriceRequest(base = base, counter = counter, amount = amount)
	}.debounce(
		500
	).asSingleLiveData()

	val mCounterInput = MutableStateFlow("")
	val mCounterInputFormatted = mCounterInput.map { formatCounterDecimalInputting(it) }.asSingleLiveData()
	val mValidateCounterInputtingResult = MutableLiveData(true to -1)

	val triggerFlowCounterInput = MutableStateFlow(false)

	/**
	 * Counter-side counterpart of the base validation; validateCounterInputting does no balance
	 * check.
	 */
	private val _flowCounterInputValidate = combine(
		triggerFlowCounterInput,
		mCounterInput
	) { _, input ->
		validateCounterInputting(input)
	}

	val mTriggerCounterChanged = combine(
		mFlowBaseCurrency,
		mFlowCounterCurrency,
		_flowCounterInputValidate
	) { base, counter, amount ->
		DepthPriceRequest(base = base, counter = counter, amount = amount)
	}.debounce(
		500
	).asSingleLiveData()

	/**
	 * Set in onStart of the depth price calls: each call sets its own flag true and the other
	 * false, marking which side started the latest request.
	 */
	var isApiDepthPriceBaseCalling = false
	var isApiDepthPriceCounterCalling = false

	val mDepthPriceBaseEvent = SingleEventLiveData<DepthPriceEvent>()
	val mDepthPriceCounterEvent = SingleEventLiveData<DepthPriceEvent>()

	private val _flowPairUserInfo = MutableStateFlow<PairUserInfo?>(null)
	val mPairUserInfo: ObservableValue<PairUserInfo?> = _flowPairUserInfo.asSingleLiveData()

	val mValidatePromoCode = MutableStateFlow<Voucher?>(null)
	val mTradePaymentMethod = MutableStateFlow<TradePaymentMethod?>(null)

	val paymentMethodValueUI = MutableLiveData<TradePaymentMethodUiModel>()

	/**
	 * Fee percent definitions:
	 *  1. mainFeePercent: fee percent taken from the pair user info
	 *  2. mainFeePercentWithPromotion: final fee percent after applying the promotion voucher
	 */
	private val _mainFeePercent = combine(
		_flowPairUserInfo,
		mTradePaymentMethod
	) { df, method ->
		calculateMainFeePercent(
			df,
			method
		)
	}

	/**
	 * Written as side effects inside the fee combines below, so they only update while those flows
	 * are being collected.
	 */
	var finalFeePercent = BigDecimal.ZERO
	var feePercentCal = BigDecimal.ZERO

	/**
	 * A ReduceFee voucher scales the main fee, e.g. 0.01 × (1 − 0.2) = 0.008. A Promotion replaces
	 * it with its own feePercentage. No voucher keeps the main fee unchanged.
	 */
	private val _mainFeePercentWithPromotion = combine(
		_mainFeePercent,
		mValidatePromoCode
	) { decimal, voucher ->
		var result = decimal
		voucher?.let {
			if (it is Voucher.ReduceFee) {
				result = decimal.multiply(BigDecimal.ONE.subtract(it.amount))
			} else if (it is Voucher.Promotion) {
				result = it.feePercentage
			}
		}
		finalFeePercent = result
		result
	}

	/**
	 * Fee percent value used for the fee value and its display
	 */
	private val _feePercentCal = combine(
		_mainFeePercent,
		mValidatePromoCode
	) { decimal, voucher ->
		calculateFeePercent(decimal, voucher).also {
			feePercentCal = it
		}
	}

	/**
	 * Shown as a percentage, e.g. 0.0025 × 100 = 0.25, displayed as "0.25%".
	 */
	val feePercentUI = _feePercentCal.map {
		"${it.multiply(BigDecimal(100)).stripTrailingZeros().toPlainString()}%"
	}.asSingleLiveData()
	/**
	 * Any other voucher, including none, shows an empty string.
	 */
	val promotionPercentUI = mValidatePromoCode.map { voucher ->
		when (voucher) {
			is Voucher.ReduceFee -> "${voucher.amount.multiply(BigDecimal(100)).stripTrailingZeros().toPlainString()}%"
			is Voucher.Promotion -> "${voucher.feePercentage.multiply(BigDecimal(100)).stripTrailingZeros().toPlainString()}%"
			else -> ""
		}
	}.asSingleLiveData()

	/**
	 * Depth price per side; while a side's price is zero, its final conversion returns zero.
	 */
	val mDepthPriceForBase = MutableStateFlow(BigDecimal.ZERO)
	val mDepthPriceForCounter = MutableStateFlow(BigDecimal.ZERO)

	/**
	 * Turns a base-side input into a fee in counter terms, e.g. 2 base × price 100 × 0.01 = 2.
	 */
	private val _feeValueForBase = combine(
		mDepthPriceForBase,
		_flowBaseInputValidate,
		_feePercentCal
	) { depthPrice, baseAmount, feePercent ->
		baseAmount.multiply(depthPrice).multiply(feePercent)
	}

	/**
	 * A counter-side amount is already in counter currency, so its fee is just amount × percent.
	 */
	private val _feeValueForCounter = combine(
		_flowCounterInputValidate,
		_feePercentCal
	) { counterAmount, feePercent ->
		counterAmount.multiply(feePercent)
	}

	/**
	 * With merge, whichever side emitted last sets the shown fee value.
	 */
	private val _feeValueCal = merge(
		_feeValueForBase,
		_feeValueForCounter
	).map { it.stripTrailingZeros() }

	/**
	 * Formats with the decimal count of the current counter currency.
	 */
	val feeValueUI = _feeValueCal.map { formatFinalCounterDecimalUI(it, mFlowCounterCurrencyValue) }.asSingleLiveData()
	val promotionValueUI =
		combine(
			_feeValueCal,
			mValidatePromoCode
		) { decimal, voucher ->
			promotionValue(
				voucher,
				decimal,
				mFlowCounterCurrencyValue
			)
		}.asSingleLiveData()

	val mDepthPriceLatest = MutableStateFlow(BigDecimal.ZERO)
	val mDepthPriceLatestFormatted: Flow<String> = mDepthPriceLatest.map { it.toPlainString() }
	val mDepthPriceLatestFormattedUI = mDepthPriceLatestFormatted.asSingleLiveData()

	/**
	 * Copies each side's price into mDepthPriceLatest while collected; the depth price calls fall
	 * back to that value when a price request fails.
	 */
	private val _depthPriceLatestForBase = mDepthPriceForBase.map {
		mDepthPriceLatest.value = it
		it
	}
	private val _depthPriceLatestForCounter = mDepthPriceForCounter.map {
		mDepthPriceLatest.value = it
		it
	}

	/**
	 * Converts the typed counter amount into the final base amount using the counter-side price
	 * and the fee after any voucher.
	 */
	private val _finalBaseCal = combine(
		_flowCounterInputValidate,
		_depthPriceLatestForCounter,
		_mainFeePercentWithPromotion
	) { decimal, decimal1, decimal2 ->
		calculate2FinalBase(
			decimal,
			decimal1,
			decimal2
		)
	}

	private val _finalCounterCal = combine(
		_flowBaseInputValidate,
		_depthPriceLatestForBase,
		_mainFeePercentWithPromotion
	) { decimal, decimal1, decimal2 ->
		calculate2FinalCounter(
			decimal,
			decimal1,
			decimal2
		)
	}

	val mFinalBaseUI = _finalBaseCal.map { formatThousandInputValue(it.toPlainString(), 8) }.asSingleLiveData()
	val mFinalCounterUI = _finalCounterCal.map { formatFinalCounterDecimalUI(it, mFlowCounterCurrencyValue) }.asSingleLiveData()

	val mAmountValidateResponseForBase = SingleEventLiveData<AmountValidateResponse>()
	val mAmountValidateResponseForCounter = SingleEventLiveData<AmountValidateResponse>()

	val mTradeOrderModel = SingleEventLiveData<TradeOrderModel>()
	val mTradeOrderError = SingleEventLiveData<Throwable>()

	val mTwoFactorStatus = SingleEventLiveData<Boolean>()

	/**
	 * Adds the fee on top of the counter amount and then divides by the price, truncating to 8
	 * digits, e.g. (100 + 100 × 0.01) / 50 = 2.02. A zero price returns zero and avoids dividing
	 * by zero.
	 */
	open fun calculate2FinalBase(
		counterAmount: BigDecimal, depthPriceBase: BigDecimal, mainFeePercent: BigDecimal
	): BigDecimal {
		return if (depthPriceBase.isZero()) {
			BigDecimal.ZERO
		} else {
			counterAmount.multiply(mainFeePercent).let {
				counterAmount.add(it).divide(depthPriceBase, 8, BigDecimal.ROUND_DOWN)
			}
		}
	}

	/**
	 * Takes the fee off the converted amount, e.g. 2 × 100 = 200, minus 200 × 0.01 gives 198. A
	 * zero price returns zero.
	 */
	open fun calculate2FinalCounter(
		baseAmount: BigDecimal, depthPriceCounter: BigDecimal, mainFeePercent: BigDecimal
	): BigDecimal {
		return if (depthPriceCounter.compareTo(BigDecimal.ZERO) == 0) {
			BigDecimal.ZERO
		} else {
			baseAmount.multiply(depthPriceCounter).let {
				it.subtract(it.multiply(mainFeePercent))
			}
		}
	}

	fun formatBaseDecimalInputting(value: String): String {
		return formatThousandInputValue(
			value,
			8
		)
	}

	/**
	 * Uses the counter currency's decimal count, while formatCounterDecimalInputting always uses
	 * 2.
	 */
	open fun formatCounterDecimalInput(finalCounterCal: String): String {
		return formatThousandInputValue(
			finalCounterCal,
			counterDecimal
		)
	}

	fun formatCounterDecimalInputting(value: String): String {
		return formatThousandInputValue(
			value,
			2
		)
	}

	open fun formatFinalCounterDecimalUI(
		finalCounterCal: BigDecimal,
		counterCurrency: String
	): String {
		// Ignores counterCurrency and reads counterDecimal, which is looked up from the current
		// counter currency.
		return finalCounterCal.formatFiatThousandWithDecimal(decimal = counterDecimal)
	}

	/**
	 * Posts to mTwoFactorStatus only on success.
	 */
	fun get2FAStatus() {
		getMessage2faEnableUseCase(Unit).onSuccess {
			mTwoFactorStatus.value = it
		}.launchIn(viewModelScope)
	}

	/**
	 * Retrieves the [DepthPriceEvent] for the base currency and validates the trade amount.
	 */
	open fun getDepthPriceForBase(request: DepthPriceRequest) {
		// Does nothing when the ViewModel was built without a sell price use case.
		useCaseGetTradeSellPrice ?: return

		if (
			request.counter.isBlank() ||
				request.base.isBlank()
		) return

		// The request is copied with currency set to the base currency, so the price is quoted for
		// the base side.
		val depthPriceFlow = useCaseGetTradeSellPrice.execute(
			request.copy(
				currency = mFlowBaseCurrencyValue
			)
		)

		val depthCheckValidate = TradeDepthRequest(
			request.base,
			request.counter,
			TradeType.SELL,
			request.amount,
			mFlowBaseCurrencyValue,
			mTradePaymentMethod.value?.method ?: ""
		)

		// combine waits for both the price flow and the validation flow to emit once, then re-runs
		// on each later emission from either. A failed price still posts an event carrying
		// mDepthPriceLatest, so observers always get a value. The validation response is posted
		// only when it succeeds.
		checkTradeValidateInputUseCase.execute(depthCheckValidate).let { depthValidateFlow ->
			depthPriceFlow.combine(
				depthValidateFlow
			) { dn, dn1 ->
				dn.getOrNull()?.let {
					mDepthPriceBaseEvent.value = it
				} ?: kotlin.run {
					mDepthPriceBaseEvent.value = DepthPriceEvent(mDepthPriceLatest.value)
				}

				dn1.getOrNull()?.let {
					mAmountValidateResponseForBase.value = it
				}
			}.onStart {
				isApiDepthPriceCounterCalling = false
				isApiDepthPriceBaseCalling = true
			}.launchIn(viewModelScope)
		}
	}

	/**
	 * Retrieves the [DepthPriceEvent] for the counter currency and validates the trade amount.
	 */
	open fun getDepthPriceForCounter(request: DepthPriceRequest) {
		useCaseGetTradeSellPrice ?: return

		if (
			request.counter.isBlank() ||
				request.base.isBlank()
		) return

		// Same as the base call, except currency is the counter currency and results go to the
		// counter-side events.
		val depthPriceFlow = useCaseGetTradeSellPrice.execute(
			request.copy(
				currency = mFlowCounterCurrencyValue
			)
		)

		val depthCheckValidate = TradeDepthRequest(
			request.base,
			request.counter,
			TradeType.SELL,
			request.amount,
			mFlowCounterCurrencyValue,
			mTradePaymentMethod.value?.method ?: ""
		)

		checkTradeValidateInputUseCase.execute(depthCheckValidate).let { depthValidateFlow ->
			depthPriceFlow.combine(
				depthValidateFlow
			) { dn, dn1 ->
				dn.getOrNull()?.let {
					mDepthPriceCounterEvent.value = it
				} ?: kotlin.run {
					mDepthPriceCounterEvent.value = DepthPriceEvent(mDepthPriceLatest.value)
				}

				dn1.getOrNull()?.let {
					mAmountValidateResponseForCounter.value = it
				}
			}.onStart {
				isApiDepthPriceCounterCalling = true
				isApiDepthPriceBaseCalling = false
			}.launchIn(viewModelScope)
		}
	}

	/**
	 * Success replaces _flowPairUserInfo, which recomputes the main fee percent and everything
	 * derived from it.
	 */
	fun getTradeUserInfo(tradeType: String? = null) {
		getTradeUserInfoUseCase.execute(
			TradeUserInfoRequest(
				mFlowBaseCurrency.value, mFlowCounterCurrency.value, tradeType
			)
		).onSuccess {
			_flowPairUserInfo.value = it
		}.launchIn(viewModelScope)
	}

	/**
	 * Maps a successful quote result into a [TradeOrderModel].
	 */
	fun mapToTradeOrderModel(result: Resource<OrderQuoteResponse>) {
		// Only Success is handled. Its warning is posted even if no quote follows. The fee and
		// promotion strings come from the LiveData values currently held, or "" for the fee fields
		// when empty.
		when (result) {
			is Resource.Success -> {
				result.warning?.let {
					mWarningMessage.value = it
				}

				result.data?.quote?.let { q ->
					TradeOrderModel(
						quoteId = q.quoteId,
						base = q.baseCurrency,
						counter = q.counterCurrency,
						type = q.type,
						rate = q.rate,
						expiry = q.expiry,
						paymentMethod = mTradePaymentMethod.value,
						promoCode = mValidatePromoCode.value?.code,

						userInfo = mPairUserInfo.value,
						priceLatest = q.price,

						feePercent = feePercentUI.value ?: "",
						feeValue = feeValueUI.value ?: "",
						promotionPercent = promotionPercentUI.value,
						promotionValue = promotionValueUI.value,

						reservedFeePercent = finalFeePercent ?: BigDecimal.ZERO,
						cardNumber = q.fee?.detail?.cardDetail?.cardNumber.orEmpty(),
						reservedFeeCustomValue = (mValidatePromoCode.value as? Voucher.ReduceFee)?.amount.orZero(),
						cachedFeePercentCal = feePercentCal,
						paymentMethodUiModel = paymentMethodValueUI.value,
						cachedTradePercentStep = mTradePercentStep.value,
						quote = q
					).also {
						mTradeOrderModel.value = it
					}
				}
			}
			else -> return
		}
	}

	/**
	 * Only the exact text "0" gets the invalid-number message. Any amount above the available
	 * balance returns zero with the insufficient-balance message, e.g. input "6" against a balance
	 * of 5.
	 */
	open fun validateBaseInputting(input: String): BigDecimal {
		val valueCal = input.toDecimal()
		if (input == "0") {
			mValidateBaseInputtingResult.value = false to R.string.trading_text_enter_valid_number
			return BigDecimal.ZERO
		}
		if (valueCal > mUserAvailableBalanceCal) {
			mValidateBaseInputtingResult.value = false to R.string.trading_text_insufficient_balance
			return BigDecimal.ZERO
		} else {
			mValidateBaseInputtingResult.value = (true to -1)
			return valueCal
		}
	}

	/**
	 * Rejects only the exact text "0"; there is no balance check here.
	 */
	open fun validateCounterInputting(input: String): BigDecimal {
		val counterCal = input.toDecimal()
		if (input == "0") {
			mValidateCounterInputtingResult.value = false to R.string.trading_text_enter_valid_number
			return BigDecimal.ZERO
		} else {
			mValidateCounterInputtingResult.value = (true to -1)
			return counterCal
		}
	}

	/**
	 * By default uses only the pair's fee percent, or zero when no info has loaded; method is
	 * passed so overrides can use it.
	 */
	open fun calculateMainFeePercent(
		userInfo: PairUserInfo?, method: TradePaymentMethod?
	): BigDecimal {
		return userInfo?.feePercent.orZero()
	}

	val mFlowBaseCurrencyValue get() = mFlowBaseCurrency.value

	val mFlowCounterCurrencyValue get() = mFlowCounterCurrency.value

	/**
	 * Falls back to USER_BALANCES when no payment method is selected.
	 */
	val mTradePaymentMethodValue get() = mTradePaymentMethod.value ?: TradePaymentMethod.USER_BALANCES

	/**
	 * A null balance counts as zero, so any positive base input fails the balance check.
	 */
	val mUserAvailableBalanceCal: BigDecimal get() = mUserAvailableBalance.value ?: BigDecimal.ZERO
}
