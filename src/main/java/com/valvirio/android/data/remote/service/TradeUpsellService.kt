package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.DcaPromoStatus
import com.valvirio.android.EarnGroupIdResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The two Earn and recurring-buy calls the trade success screen makes to offer them for the coin traded. */
interface TradeUpsellService {
    @GET("earns/product_exists")
    suspend fun getEarnProductGroupIdByCryptoCurrency(@Query("currency") currency: String): Response<DataWrapper<EarnGroupIdResult>>

    @GET("dca/display_dca_promo_button")
    suspend fun getSupportDCAViaCoin(@Query("base_currency") base: String): Response<DataWrapper<DcaPromoStatus>>
}
