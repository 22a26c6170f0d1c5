/*
 * Earn endpoints for product features, products by group or currency, and paged product and
 * history lists. Also covers filter metadata, subscribing, notification toggles and guide and
 * onboarding status. Every call returns DataWrapper inside a Retrofit Response, so HTTP errors
 * reach the caller instead of throwing.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import com.valvirio.android.DataWrapper
import com.valvirio.android.EarnFilterResult
import com.valvirio.android.EarnGroupIdResult
import com.valvirio.android.EarnHistoryResponse
import com.valvirio.android.EarnProduct2
import com.valvirio.android.EarnProductFeatures
import com.valvirio.android.EarnProductList
import com.valvirio.android.EarnSubscriptionRequest
import com.valvirio.android.EarnSubscriptionResponse
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.Query
import retrofit2.http.POST
import retrofit2.Response
import java.util.LinkedHashMap

interface EarnService {
    /**
     * Both flags and the search text are always sent, so an empty keyword becomes "search=" rather
     * than being left out.
     */
    @GET("earns/product_features")
    suspend fun getEarnProductsFeature(
        @Query("is_match_assets")
        isMatchAssets: Boolean,
        @Query("is_available_only")
        isAvailableOnly: Boolean,
        @Query("search")
        searchKeyword: String,
    ): Response<DataWrapper<EarnProductFeatures>>

    @GET("earns/product")
    suspend fun getProductByGroupId(
        @Query("product_group_id")
        groupId: String,
    ): Response<DataWrapper<EarnProduct2>>

    /**
     * The same filters as getEarnProductsFeature, plus a page number, for the paged product list.
     */
    @GET("earns/products")
    suspend fun getEarnFixedList(
        @Query("page")
        page: Int,
        @Query("is_match_assets")
        isMatchAssets: Boolean,
        @Query("is_available_only")
        isAvailableOnly: Boolean,
        @Query("search")
        searchKeyword: String,
    ): Response<DataWrapper<EarnProductList>>

    /**
     * Every String filter is sent even when empty. itemsPerPage defaults to 40 but sits before
     * status and redemptionMethod. A caller must therefore name those two to keep the default, or
     * else pass a page size by position.
     */
    @GET("earns/histories")
    suspend fun getEarnHistories(
        @Query("page")
        page: Int,
        @Query("product_type")
        type: String,
        @Query("transaction_type")
        transactionType: String,
        @Query("currency")
        cryptoTicket: String,
        @Query("from_time")
        fromTime: String,
        @Query("to_time")
        toTime: String,
        @Query("items_per_page")
        itemsPerPage: Int = 40,
        @Query("status")
        status: String,
        @Query("redemption_method")
        redemptionMethod: String,
    ): Response<DataWrapper<EarnHistoryResponse>>

    @GET("earns/meta_history_filter_data")
    suspend fun getEarnFilterData(): Response<DataWrapper<EarnFilterResult>>

    /**
     * Looks up the group id for one currency code; the result can then be passed to
     * getProductByGroupId.
     */
    @GET("earns/product_exists")
    suspend fun getEarnProductGroupIdByCryptoCurrency(
        @Query("currency")
        currency: String,
    ): Response<DataWrapper<EarnGroupIdResult>>

    @POST("earns")
    suspend fun requestEarnSubscription(
        @Body
        earn: EarnSubscriptionRequest,
    ): Response<DataWrapper<EarnSubscriptionResponse>>

    /**
     * The map is serialized as a JSON object body, and LinkedHashMap keeps its keys in insertion
     * order.
     */
    @POST("earns/guide_status")
    suspend fun updateStateOfEarnGuildTour(
        @Body
        params: LinkedHashMap<String, String>,
    ): Response<DataWrapper<ApiMessage>>

    /**
     * A POST that carries the currency only as the currency_code query, with no body.
     */
    @POST("earns/toggle_notification")
    suspend fun switchNotification(
        @Query("currency_code")
        currency: String,
    ): Response<DataWrapper<ApiMessage>>

    /**
     * Takes no input, so the server must infer whose status to update.
     */
    @POST("earns/update_onboarding_status")
    suspend fun request2UpdateOnBoardingStatus(): Response<DataWrapper<ApiMessage>>
}
