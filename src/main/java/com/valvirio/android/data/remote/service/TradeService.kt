/*
 * Declares the trading endpoints: spot and depth prices, fee reload and promo-code checks, amount
 * limits, order creation and lookup, payment-callback results and currency data. Each side has two
 * creation methods posting to one path: createBuyOrder and newBuyOrder both hit new_buy_order, one
 * with an OrderRequest body and one with a PaymentRequest body, and the sell and swap pairs work
 * the same way. All six decode into OrderResponse. Parameters with a null default are optional
 * because Retrofit leaves a null query value out of the URL. Each call is a single request
 * returning a retrofit2 Response.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.AmountValidateResponse
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.CheckoutPaymentStatus
import com.valvirio.android.CryptoInformation
import com.valvirio.android.DataWrapper
import com.valvirio.android.DepthPriceEvent
import com.valvirio.android.FeeResponse
import retrofit2.http.GET
import com.valvirio.android.GrabPaymentResult
import com.valvirio.android.OrderRequest
import com.valvirio.android.OrderResponse
import com.valvirio.android.PairUserInfo
import retrofit2.http.POST
import retrofit2.http.Path
import com.valvirio.android.PaymentRequest
import com.valvirio.android.PromoCodeResponse
import retrofit2.http.Query
import com.valvirio.android.SpotPrice
import com.valvirio.android.SupportedCurrencies2
import com.valvirio.android.TradeOrderDetail

interface TradeService {
    @GET("price/price")
    suspend fun getNewSpotPrice(
        @Query("base_currency") baseCurrency: String,
        @Query("counter_currency") counterCurrency: String
    ): ApiResponse<DataWrapper<SpotPrice>>

    /**
     * direction is an Int here while checkValidateAmount takes its side as a String; either way it
     * is sent as text, so 1 becomes "1".
     */
    @GET("v1_orders/validate_reduced_fee_code")
    suspend fun validatePromoCode(
        @Query("reduced_fee_code") code: String,
        @Query("direction") direction: Int,
        @Query("base_currency") base: String,
        @Query("counter_currency") counter: String,
        @Query("payment_method") paymentMethod: String
    ): ApiResponse<DataWrapper<PromoCodeResponse>>

    /**
     * Takes the same currency, direction and payment_method parameters as validatePromoCode, minus
     * the code, and decodes a FeeResponse.
     */
    @GET("v1_orders/reload_fee")
    suspend fun reloadFee(
        @Query("base_currency") base: String,
        @Query("counter_currency") counter: String,
        @Query("direction") direction: Int,
        @Query("payment_method") paymentMethod: String
    ): ApiResponse<DataWrapper<FeeResponse>>

    @POST("v1_orders/new_buy_order")
    suspend fun createBuyOrder(@Body order: OrderRequest): ApiResponse<DataWrapper<OrderResponse>>

    @POST("v1_orders/new_sell_order")
    suspend fun createSellOrder(@Body order: OrderRequest): ApiResponse<DataWrapper<OrderResponse>>

    @POST("v1_orders/new_swap_order")
    suspend fun createSwapOrder(@Body order: OrderRequest): ApiResponse<DataWrapper<OrderResponse>>

    @POST("v1_orders/new_buy_order")
    suspend fun newBuyOrder(@Body orderInput: PaymentRequest): ApiResponse<DataWrapper<OrderResponse>>

    @POST("v1_orders/new_sell_order")
    suspend fun newSellOrder(@Body orderInput: PaymentRequest): ApiResponse<DataWrapper<OrderResponse>>

    @POST("v1_orders/new_swap_order")
    suspend fun newSwapOrder(@Body orderInput: PaymentRequest): ApiResponse<DataWrapper<OrderResponse>>

    /**
     * When tradeType is left at its default of null, no trade_type parameter is added, so the
     * request carries only the two currencies.
     */
    @GET("v1_orders/info")
    suspend fun pairUserInfo(
        @Query("base_currency") baseCurrency: String,
        @Query("counter_currency") counterCurrency: String,
        @Query("trade_type") tradeType: String? = null
    ): ApiResponse<DataWrapper<PairUserInfo>>

    @GET("v1_orders/maximum_trading_price")
    suspend fun checkValidateAmount(
        @Query("counter") base: String,
        @Query("base") counter: String,
        @Query("side") direction: String,
        @Query("amount") amount: String,
        @Query("target_currency") targetCurrency: String,
        @Query("payment_method") paymentMethod: String
    ): ApiResponse<DataWrapper<AmountValidateResponse>>

    /**
     * A null quantityCurrency drops quantity_currency from the query. The amount stays a String so
     * its decimal text is sent exactly as given; depthSellPrice below follows the same rules.
     */
    @GET("v1_orders/depth_buy_price")
    suspend fun depthBuyPrice(
        @Query("base_currency") baseCurrency: String,
        @Query("counter_currency") counterCurrency: String,
        @Query("amount") amount: String,
        @Query("quantity_currency") quantityCurrency: String? = null
    ): ApiResponse<DataWrapper<DepthPriceEvent>>

    @GET("v1_orders/depth_sell_price")
    suspend fun depthSellPrice(
        @Query("base_currency") baseCurrency: String,
        @Query("counter_currency") counterCurrency: String,
        @Query("amount") amount: String,
        @Query("quantity_currency") quantityCurrency: String? = null
    ): ApiResponse<DataWrapper<DepthPriceEvent>>

    @GET("wallet/trading_supported_currencies")
    suspend fun getTradingSupportedCurrencies(): ApiResponse<DataWrapper<SupportedCurrencies2>>

    @GET("crypto_informations")
    suspend fun getCryptoInformation(
        @Query("currency") currency: String
    ): ApiResponse<DataWrapper<CryptoInformation>>

    @POST("v1_orders/grab_payment_callback")
    suspend fun getOrderByGrabPayResult(
        @Body tradeGrabResult: GrabPaymentResult?
    ): ApiResponse<DataWrapper<CheckoutPaymentStatus>>

    /**
     * The Int id is written into the path, so 42 gives v1_orders/42.
     */
    @GET("v1_orders/{order_id}")
    suspend fun getOrderDetail(
        @Path("order_id") orderId: Int
    ): ApiResponse<DataWrapper<TradeOrderDetail>>
}
