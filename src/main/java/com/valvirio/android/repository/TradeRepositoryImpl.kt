/*
 * Each method wraps a single call on one of four services in executeAPI, which turns it into an
 * ApiResult. TradeService serves prices, limits, fees, promo codes and orders, and TradeServiceV4
 * serves order quotes. FeatureFlagService serves flags, and TradeUpsellService serves the earn and
 * DCA lookups. Two methods make no call at all and return an ApiResult with null data and code
 * 501. The class holds no state besides the services.
 */
package com.valvirio.android.repository

import android.content.Context
import com.valvirio.android.ApiResult
import com.valvirio.android.BaseRepository
import com.valvirio.android.CheckoutPaymentStatus
import com.valvirio.android.CoinGeckoMarket
import com.valvirio.android.CreateOrderQuoteRequest
import com.valvirio.android.CryptoInformation
import com.valvirio.android.CurrencyDetails
import com.valvirio.android.DepthPriceEvent
import com.valvirio.android.FeeResponse
import com.valvirio.android.GrabPaymentResult
import com.valvirio.android.OrderQuoteResponse
import com.valvirio.android.OrderResponse
import com.valvirio.android.PairUserInfo
import com.valvirio.android.PaymentRequest
import com.valvirio.android.PromoCodeResponse
import com.valvirio.android.SpotPrice
import com.valvirio.android.SupportedCurrencies2
import com.valvirio.android.AmountValidateResponse
import com.valvirio.android.FeatureFlagResponse
import com.valvirio.android.OrderRequest
import com.valvirio.android.TradeDepthRequest
import com.valvirio.android.TradeOrderDetail
import com.valvirio.android.data.remote.service.FeatureFlagService
import com.valvirio.android.data.remote.service.TradeService
import com.valvirio.android.data.remote.service.TradeUpsellService
import com.valvirio.android.data.remote.service.TradeServiceV4
import com.valvirio.android.repository.repo.TradeRepository

/** The exchange's trade calls: prices, limits, quotes and orders. */
class TradeRepositoryImpl(
    context: Context,
    private val service: TradeService,
    private val serviceV4: TradeServiceV4,
    private val featureFlagService: FeatureFlagService,
    private val upsellService: TradeUpsellService,
) : BaseRepository(context), TradeRepository {

    /**
     * Both this method and depthPrice with buy = true reach depthBuyPrice, but this one passes no
     * quantityCurrency argument.
     */
    override suspend fun getBuyQuote(baseCurrency: String, counterCurrency: String, amount: String): ApiResult<DepthPriceEvent> =
        executeAPI { service.depthBuyPrice(baseCurrency, counterCurrency, amount) }

    override suspend fun getSellQuote(baseCurrency: String, counterCurrency: String, amount: String): ApiResult<DepthPriceEvent> =
        executeAPI { service.depthSellPrice(baseCurrency, counterCurrency, amount) }

    /**
     * newBuyOrder, newSellOrder and newSwapOrder take a PaymentRequest. createBuyOrder,
     * createSellOrder and createSwapOrder take an OrderRequest and call other service methods.
     */
    override suspend fun newBuyOrder(orderInput: PaymentRequest): ApiResult<OrderResponse> =
        executeAPI { service.newBuyOrder(orderInput) }

    override suspend fun newSellOrder(orderInput: PaymentRequest): ApiResult<OrderResponse> =
        executeAPI { service.newSellOrder(orderInput) }

    override suspend fun newSwapOrder(orderInput: PaymentRequest): ApiResult<OrderResponse> =
        executeAPI { service.newSwapOrder(orderInput) }

    override suspend fun getCryptoInformation(currency: String): ApiResult<CryptoInformation> =
        executeAPI { service.getCryptoInformation(currency) }

    /** The app has no endpoint for a coin's details, and nothing asks for them. */
    override suspend fun getCurrencyDetails(currency: String): ApiResult<CurrencyDetails> =
        ApiResult(null, "No endpoint serves currency details", code = 501)

    override suspend fun getTradingSupportedCurrencies(): ApiResult<SupportedCurrencies2> =
        executeAPI { service.getTradingSupportedCurrencies() }

    override suspend fun getNewSpotPrice(baseCurrency: String, counterCurrency: String): ApiResult<SpotPrice> =
        executeAPI { service.getNewSpotPrice(baseCurrency, counterCurrency) }

    /**
     * Both this method and getPairUserInfo call pairUserInfo; this one passes no tradeType.
     */
    override suspend fun getTradeLimits(baseCurrency: String, counterCurrency: String): ApiResult<PairUserInfo> =
        executeAPI { service.pairUserInfo(baseCurrency, counterCurrency) }

    override suspend fun createOrderQuote(
        baseCurrency: String,
        counterCurrency: String,
        amount: String,
        direction: String,
        paymentMethod: String,
        cardUUID: String,
        exchangePrice: String,
        promoCode: String?,
    ): ApiResult<OrderQuoteResponse> = executeAPI {
        // The first four arguments go in by position, with paymentMethod fourth. Then direction
        // goes out as side and exchangePrice as price. A null promoCode is passed on as null.
        serviceV4.createOrderQuotes(
            CreateOrderQuoteRequest(baseCurrency, counterCurrency, amount, paymentMethod, side = direction,
                price = exchangePrice, cardUUID = cardUUID, promoCode = promoCode)
        )
    }

    /**
     * Here direction is an Int, while createOrderQuote takes direction as a String.
     */
    override suspend fun reloadFee(base: String, counter: String, direction: Int, paymentMethod: String): ApiResult<FeeResponse> =
        executeAPI { service.reloadFee(base, counter, direction, paymentMethod) }

    override suspend fun getOrderByGrabPayResult(tradeGrabResult: GrabPaymentResult): ApiResult<CheckoutPaymentStatus> =
        executeAPI { service.getOrderByGrabPayResult(tradeGrabResult) }

    override suspend fun validatePromoCode(
        code: String,
        direction: Int,
        base: String,
        counter: String,
        paymentMethod: String,
    ): ApiResult<PromoCodeResponse> = executeAPI { service.validatePromoCode(code, direction, base, counter, paymentMethod) }

    /** CoinGecko is an outside host the app has no client for here, and nothing asks for these. */
    override suspend fun getFiatCoinPaymentMethods(fiat: String, coin: String): ApiResult<List<CoinGeckoMarket?>> =
        ApiResult(null, "No endpoint serves payment methods by coin", code = 501)

    /**
     * The buy flag picks the endpoint; for example, buy = false sends the same four values to
     * depthSellPrice. A null quantityCurrency is passed on as is.
     */
    override suspend fun depthPrice(buy: Boolean, base: String, counter: String, amount: String,
                                    quantityCurrency: String?): ApiResult<DepthPriceEvent> = executeAPI {
        if (buy) service.depthBuyPrice(base, counter, amount, quantityCurrency)
        else service.depthSellPrice(base, counter, amount, quantityCurrency)
    }

    override suspend fun getPairUserInfo(baseCurrency: String, counterCurrency: String, tradeType: String?): ApiResult<PairUserInfo> =
        executeAPI { service.pairUserInfo(baseCurrency, counterCurrency, tradeType) }

    /** The service names its first two queries the other way round: `base` goes out as `counter`. */
    override suspend fun checkValidateAmount(request: TradeDepthRequest): ApiResult<AmountValidateResponse> = executeAPI {
        // toPlainString keeps the amount out of exponent form, so an amount of 1E-8 is sent as
        // "0.00000001". The direction comes from request.operation rather than from a field of its
        // own.
        service.checkValidateAmount(base = request.counter, counter = request.base, direction = request.operation.direction,
            amount = request.amount.toPlainString(), targetCurrency = request.targetCurrency, paymentMethod = request.paymentMethod)
    }

    /**
     * This overload sends a request the caller has already built, while the eight-argument
     * overload builds a CreateOrderQuoteRequest itself.
     */
    override suspend fun createOrderQuote(request: CreateOrderQuoteRequest): ApiResult<OrderQuoteResponse> =
        executeAPI { serviceV4.createOrderQuotes(request) }

    override suspend fun createBuyOrder(order: OrderRequest): ApiResult<OrderResponse> = executeAPI { service.createBuyOrder(order) }

    override suspend fun createSellOrder(order: OrderRequest): ApiResult<OrderResponse> = executeAPI { service.createSellOrder(order) }

    override suspend fun createSwapOrder(order: OrderRequest): ApiResult<OrderResponse> = executeAPI { service.createSwapOrder(order) }

    /**
     * The order is looked up by its numeric id.
     */
    override suspend fun getOrderDetail(orderId: Int): ApiResult<TradeOrderDetail> = executeAPI { service.getOrderDetail(orderId) }

    /**
     * The currency code is the only input to the flag lookup.
     */
    override suspend fun getFeatureFlags(currency: String): ApiResult<FeatureFlagResponse> =
        executeAPI { featureFlagService.getFlag(currency) }

    /**
     * The earn product group is looked up by the crypto currency code.
     */
    override suspend fun getEarnGroupId(currency: String): ApiResult<com.valvirio.android.EarnGroupIdResult> =
        executeAPI { upsellService.getEarnProductGroupIdByCryptoCurrency(currency) }

    /**
     * Whether the coin supports DCA is looked up by the base currency alone.
     */
    override suspend fun getDcaPromoStatus(base: String): ApiResult<com.valvirio.android.DcaPromoStatus> =
        executeAPI { upsellService.getSupportDCAViaCoin(base) }
}
