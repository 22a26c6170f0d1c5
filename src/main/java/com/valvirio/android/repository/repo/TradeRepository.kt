/*
 * Declares the suspend calls behind trading: quotes and depth prices, order creation, spot prices,
 * limits, fees, promo codes, payment methods, order detail and feature flags. Each returns an
 * ApiResult, and amounts travel as strings rather than numbers. Two sets of order calls coexist:
 * newBuyOrder, newSellOrder and newSwapOrder take a PaymentRequest, while createBuyOrder,
 * createSellOrder and createSwapOrder take an OrderRequest; createOrderQuote likewise has a
 * flat-parameter form and a request-object form.
 */
package com.valvirio.android.repository.repo

import com.valvirio.android.ApiResult
import retrofit2.http.Body
import com.valvirio.android.CheckoutPaymentStatus
import com.valvirio.android.CoinGeckoMarket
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
import com.valvirio.android.CreateOrderQuoteRequest
import com.valvirio.android.FeatureFlagResponse
import com.valvirio.android.OrderRequest
import com.valvirio.android.TradeDepthRequest
import com.valvirio.android.TradeOrderDetail

interface TradeRepository {
    /**
     * Buy and sell quotes share one signature and one result type, so only the chosen method tells
     * the two sides apart.
     */
    suspend fun getBuyQuote(baseCurrency: String, counterCurrency: String, amount: String): ApiResult<DepthPriceEvent>
    suspend fun getSellQuote(baseCurrency: String, counterCurrency: String, amount: String): ApiResult<DepthPriceEvent>
    /**
     * These three take a PaymentRequest; createBuyOrder, createSellOrder and createSwapOrder below
     * take an OrderRequest instead.
     */
    suspend fun newBuyOrder(orderInput: PaymentRequest): ApiResult<OrderResponse>
    suspend fun newSellOrder(orderInput: PaymentRequest): ApiResult<OrderResponse>
    suspend fun newSwapOrder(orderInput: PaymentRequest): ApiResult<OrderResponse>

    suspend fun getCryptoInformation(currency: String): ApiResult<CryptoInformation>

    suspend fun getCurrencyDetails(currency: String): ApiResult<CurrencyDetails>

    suspend fun getTradingSupportedCurrencies(): ApiResult<SupportedCurrencies2>

    suspend fun getNewSpotPrice(baseCurrency: String, counterCurrency: String): ApiResult<SpotPrice>

    suspend fun getTradeLimits(baseCurrency: String, counterCurrency: String): ApiResult<PairUserInfo>

    /**
     * Only promoCode may be left out, defaulting to null; every other field is a required string,
     * and direction here is a String while reloadFee and validatePromoCode take it as an Int.
     */
    suspend fun createOrderQuote(
        baseCurrency: String,
        counterCurrency: String,
        amount: String,
        direction: String,
        paymentMethod: String,
        cardUUID: String,
        exchangePrice: String,
        promoCode: String? = null,
    ): ApiResult<OrderQuoteResponse>

    /**
     * Direction is an Int here, unlike the String direction of the flat createOrderQuote form.
     */
    suspend fun reloadFee(
        base: String,
        counter: String,
        direction: Int,
        paymentMethod: String
    ): ApiResult<FeeResponse>

    suspend fun getOrderByGrabPayResult(
        @Body tradeGrabResult: GrabPaymentResult
    ): ApiResult<CheckoutPaymentStatus>

    /**
     * Takes the same pair, direction and payment method as reloadFee, plus the code to check.
     */
    suspend fun validatePromoCode(
        code: String,
        direction: Int,
        base: String,
        counter: String,
        paymentMethod: String
    ): ApiResult<PromoCodeResponse>


    /**
     * Elements of the list may be null, so callers must skip or handle null entries as well as an
     * empty list.
     */
    suspend fun getFiatCoinPaymentMethods(
        fiat: String,
        coin: String
    ): ApiResult<List<CoinGeckoMarket?>>

    /** The price of [amount] (in [quantityCurrency], else the base) on the buy side, or else the sell side. */
    suspend fun depthPrice(buy: Boolean, base: String, counter: String, amount: String, quantityCurrency: String?): ApiResult<DepthPriceEvent>

    /**
     * Unlike getTradeLimits, which yields the same PairUserInfo, this takes a trade type that may
     * be null.
     */
    suspend fun getPairUserInfo(baseCurrency: String, counterCurrency: String, tradeType: String?): ApiResult<PairUserInfo>

    suspend fun checkValidateAmount(request: TradeDepthRequest): ApiResult<AmountValidateResponse>

    /**
     * Overload of createOrderQuote that takes a single request object in place of the flat
     * parameters.
     */
    suspend fun createOrderQuote(request: CreateOrderQuoteRequest): ApiResult<OrderQuoteResponse>

    suspend fun createBuyOrder(order: OrderRequest): ApiResult<OrderResponse>

    suspend fun createSellOrder(order: OrderRequest): ApiResult<OrderResponse>

    suspend fun createSwapOrder(order: OrderRequest): ApiResult<OrderResponse>

    /**
     * Orders are looked up by an Int id, while most other keys in this interface are strings.
     */
    suspend fun getOrderDetail(orderId: Int): ApiResult<TradeOrderDetail>

    suspend fun getFeatureFlags(currency: String): ApiResult<FeatureFlagResponse>

    /**
     * The return types of this call and the next are written fully qualified rather than imported.
     */
    suspend fun getEarnGroupId(currency: String): ApiResult<com.valvirio.android.EarnGroupIdResult>

    suspend fun getDcaPromoStatus(base: String): ApiResult<com.valvirio.android.DcaPromoStatus>
}
