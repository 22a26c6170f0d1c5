package com.valvirio.android

import com.valvirio.android.core.model.Voucher
import com.valvirio.android.repository.repo.TradeRepository
import com.valvirio.android.repository.repo.ValvirioAuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A request of the trade screens: [execute] gives a flow of its result as a [Resource], run on the
 * request dispatcher; a reply without data is an error.
 */
abstract class TradeFlowUseCase<P, T>(private val postExecutionThread: PostExecutionThread) {

    protected abstract suspend fun request(parameters: P): ApiResult<T>

    fun execute(parameters: P): Flow<Resource<T>> = flow {
        emit(request(parameters).toResource())
    }.flowOn(postExecutionThread.io)
}

/** A successful reply's data, or the refusal as an error. */
fun <T> ApiResult<T>.toResource(): Resource<T> {
    val value = data()
    return if (statusCode() == 200 && value != null) Resource.Success(value, warningMessage())
    else Resource.Error(ErrorResponse(statusCode(), errorMessage() ?: "Empty reply", -1, errorType(), errorDetail()))
}

/** The data of a [Resource.Success], else null. */
fun <T> Resource<T>.getOrNull(): T? = dataOrNull()

/** The buy price of an amount of a pair (`v1_orders/depth_buy_price`). */
class BuyOrderUseCase(private val repository: TradeRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<DepthPriceRequest, DepthPriceEvent>(postExecutionThread) {
    override suspend fun request(parameters: DepthPriceRequest) = with(parameters) {
        repository.depthPrice(true, base, counter, amount.toPlainString(), currency.ifEmpty { null })
    }
}

/** The sell price of an amount of a pair (`v1_orders/depth_sell_price`). */
class GetTradeSellPriceUseCase(private val repository: TradeRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<DepthPriceRequest, DepthPriceEvent>(postExecutionThread) {
    override suspend fun request(parameters: DepthPriceRequest) = with(parameters) {
        repository.depthPrice(false, base, counter, amount.toPlainString(), currency.ifEmpty { null })
    }
}

/** The spot price of a pair (base, counter). */
class GetTradeSpotPriceUseCase(private val repository: TradeRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<Pair<String, String>, SpotPrice>(postExecutionThread) {
    override suspend fun request(parameters: Pair<String, String>) =
        repository.getNewSpotPrice(parameters.first, parameters.second)
}

/** What the exchange tells the user about trading a pair. */
class GetTradeUserInfoUseCase(private val repository: TradeRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<TradeUserInfoRequest, PairUserInfo>(postExecutionThread) {
    override suspend fun request(parameters: TradeUserInfoRequest) =
        repository.getPairUserInfo(parameters.base, parameters.counter, parameters.tradeType)

    fun getUserInfo(request: TradeUserInfoRequest): Flow<Resource<PairUserInfo>> = execute(request)
}

/** The trade limits an amount is checked against. */
class CheckTradeValidateInputUseCase(private val repository: TradeRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<TradeDepthRequest, AmountValidateResponse>(postExecutionThread) {
    override suspend fun request(parameters: TradeDepthRequest) = repository.checkValidateAmount(parameters)
}

/** A quote for a trade; the inner result keeps the exchange's warning next to the quote. */
class CreateOrderQuoteUseCase(private val repository: TradeRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<CreateOrderQuoteRequest, Resource<OrderQuoteResponse>>(postExecutionThread) {
    override suspend fun request(parameters: CreateOrderQuoteRequest): ApiResult<Resource<OrderQuoteResponse>> {
        val result = repository.createOrderQuote(parameters)
        return ApiResult(result.data()?.let { Resource.Success(it, result.warningMessage()) }, result.errorMessage(),
            result.statusCode(), result.errorType(), result.errorDetail())
    }
}

/** Places a buy order for a quote. */
class CreateTradeBuyOrderUseCase(private val repository: TradeRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<OrderRequest, OrderResponse>(postExecutionThread) {
    override suspend fun request(parameters: OrderRequest) = repository.createBuyOrder(parameters)
}

/** Places a sell order for a quote. */
class CreateTradeOrderUseCase(private val repository: TradeRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<OrderRequest, OrderResponse>(postExecutionThread) {
    override suspend fun request(parameters: OrderRequest) = repository.createSellOrder(parameters)
}

/** Places a swap order for a quote. */
class SwapQuoteUseCase(private val repository: TradeRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<OrderRequest, OrderResponse>(postExecutionThread) {
    override suspend fun request(parameters: OrderRequest) = repository.createSwapOrder(parameters)
}

/** An order as it stands. */
class GetTradeOrderDetailUseCase(private val repository: TradeRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<Int, TradeOrderDetail>(postExecutionThread) {
    override suspend fun request(parameters: Int) = repository.getOrderDetail(parameters)
}

/** The status code of an order. */
class OrderStatusUseCase(private val repository: TradeRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<Int, Int>(postExecutionThread) {
    override suspend fun request(parameters: Int): ApiResult<Int> = repository.getOrderDetail(parameters).let {
        ApiResult(it.data()?.status, it.errorMessage(), it.statusCode(), it.errorType(), it.errorDetail())
    }
}

/** The result of a card payment, by the session id its 3-DS page returned. */
class BuyProcessingUseCase(private val repository: CheckOutRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<String, CheckoutPaymentStatus>(postExecutionThread) {
    override suspend fun request(parameters: String) = repository.checkOutPaymentStatus(parameters)
}

/** The result of a GrabPay payment, by what its page returned. */
class SwapProcessingUseCase(private val repository: TradeRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<GrabPaymentResult, CheckoutPaymentStatus>(postExecutionThread) {
    override suspend fun request(parameters: GrabPaymentResult) = repository.getOrderByGrabPayResult(parameters)
}

/** The user's saved cards. */
class PaymentMethodUseCase(private val repository: CheckOutRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<String, CreditCardList>(postExecutionThread) {
    override suspend fun request(parameters: String) = repository.listSavedCards()

    fun getCards(filter: String): Flow<Resource<CreditCardList>> = execute(filter)
}

/** The feature flags of a coin: whether it may be bought, sold, sent or received. */
class FeatureFlagUseCase(private val repository: TradeRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<String, FeatureFlagResponse>(postExecutionThread) {
    override suspend fun request(parameters: String) = repository.getFeatureFlags(parameters)
}

/** Whether the exchange asks the user to turn on 2FA (it sends a message for that). */
class GetMessage2faEnableUseCase(private val repository: ValvirioAuthRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<Unit, Boolean>(postExecutionThread) {
    override suspend fun request(parameters: Unit): ApiResult<Boolean> = repository.getMessage2faEnable().let {
        ApiResult(if (it.statusCode() == 200) !it.data()?.message.isNullOrBlank() else null, it.errorMessage(),
            it.statusCode(), it.errorType(), it.errorDetail())
    }

    operator fun invoke(parameters: Unit): Flow<Resource<Boolean>> = execute(parameters)
}

/** Checks a promo code for a trade and gives the voucher it stands for. */
class ValidatePromoCodeUseCase(private val repository: TradeRepository, postExecutionThread: PostExecutionThread) :
    TradeFlowUseCase<ValidatePromoCodeUseCase.ValidatePromoCodeRequest, Voucher>(postExecutionThread) {

    data class ValidatePromoCodeRequest(
        val code: String,
        val baseCurrency: String,
        val counterCurrency: String,
        val direction: Int,
        val paymentMethod: String,
    )

    override suspend fun request(parameters: ValidatePromoCodeRequest): ApiResult<Voucher> = with(parameters) {
        val result = repository.validatePromoCode(code, direction, baseCurrency, counterCurrency, paymentMethod)
        ApiResult(result.data()?.toVoucher(), result.errorMessage(), result.statusCode(), result.errorType(), result.errorDetail())
    }

    operator fun invoke(request: ValidatePromoCodeRequest): Flow<Resource<Voucher>> = execute(request)

    private fun PromoCodeResponse.toVoucher(): Voucher? = when {
        isAmount() -> Voucher.ReduceFee(id.orEmpty(), code.orEmpty(), expiredAt.orEmpty(), 0, false, "", currency.orEmpty(),
            type.orEmpty(), amount ?: java.math.BigDecimal.ZERO, maxAmountOff ?: java.math.BigDecimal.ZERO)
        isPercent() -> Voucher.Promotion(id.orEmpty(), code.orEmpty(), expiredAt.orEmpty(), 0, false, "", currency.orEmpty(),
            type.orEmpty(), feePercentage ?: java.math.BigDecimal.ZERO)
        else -> null
    }
}

/** The Earn product group of the coin a trade was in, to offer Earn for it. */
class EarnUseCase(private val repository: TradeRepository, private val postExecutionThread: PostExecutionThread) {
    fun getEarnGroupId(currency: String): Flow<Resource<EarnGroupIdResult>> =
        flow { emit(repository.getEarnGroupId(currency).toResource()) }.flowOn(postExecutionThread.io)
}

/** Whether recurring buys are offered for the coin a trade was in. */
class DcaUseCase(private val repository: TradeRepository, private val postExecutionThread: PostExecutionThread) {
    fun getDcaPromoStatus(base: String): Flow<Resource<DcaPromoStatus>> =
        flow { emit(repository.getDcaPromoStatus(base).toResource()) }.flowOn(postExecutionThread.io)
}

/** Analytics: a trade section was opened. */
data class TradeSectionVisitedEvent(
    val source: String,
    val buttonClicked: String,
    val coinOfInterest: String,
    val visitedSection: String,
)

/** Analytics: an order was placed. */
data class TradeOrderPlacedEvent(
    val orderDirection: String,
    val base: String,
    val quote: String,
    val cryptoAmount: java.math.BigDecimal,
    val realPrice: String,
    val fiatAmount: java.math.BigDecimal,
    val reference: String,
    val paymentMethod: String,
    val account: String,
    val feeRate: java.math.BigDecimal,
    val total: java.math.BigDecimal,
    /** Of a recurring buy: its event type and when it runs (the cadence's label and its day). */
    val tradeType: String = "",
    val investTime: String = "",
    val week: String = "",
    val month: String = "",
    val bimonth: String = "",
) {
    /** A recurring buy of [quantity] of [currency] each time; the coin amount is known only when it runs. */
    constructor(
        event_type: String, orderType: String, baseCurrency: String, counterCurrency: String,
        quantity: java.math.BigDecimal, currency: String, price: String, timeInForce: String,
        tradingPlatformType: String, tradePair: String, leverage: java.math.BigDecimal,
        estimatePriceValue: java.math.BigDecimal, investTime: String, week: String, month: String, bimonth: String,
    ) : this(orderType, baseCurrency, counterCurrency, java.math.BigDecimal.ZERO, price, quantity, tradePair,
        timeInForce, tradingPlatformType, leverage, quantity, event_type, investTime, week, month, bimonth)
}

/** Analytics: an order was placed, with its trade type and four free fields. */
data class TradeOrderPlacedEvent2(
    val orderDirection: String,
    val tradeType: String,
    val base: String,
    val quote: String,
    val cryptoAmount: java.math.BigDecimal,
    val realPrice: String,
    val fiatAmount: java.math.BigDecimal,
    val reference: String,
    val paymentMethod: String,
    val account: String,
    val feeRate: java.math.BigDecimal,
    val total: java.math.BigDecimal,
    val extra1: String,
    val extra2: String,
    val extra3: String,
    val extra4: String,
)
