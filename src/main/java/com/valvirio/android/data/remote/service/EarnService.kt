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
import retrofit2.http.GET as f04
import retrofit2.http.Body as he0
import retrofit2.http.Query as nx7
import retrofit2.http.POST as vc7
import retrofit2.Response as ym8
import java.util.LinkedHashMap

interface EarnService {
    /**
     * Shares the filter keys of getEarnFixedList but takes no page.
     */
    @f04("earns/product_features")
    suspend fun getEarnProductsFeature(
        @nx7("is_match_assets")
        isMatchAssets: Boolean,
        @nx7("is_available_only")
        isAvailableOnly: Boolean,
        @nx7("search")
        searchKeyword: String,
    ): ym8<DataWrapper<EarnProductFeatures>>

    @f04("earns/product")
    suspend fun getProductByGroupId(
        @nx7("product_group_id")
        groupId: String,
    ): ym8<DataWrapper<EarnProduct2>>

    @f04("earns/products")
    suspend fun getEarnFixedList(
        @nx7("page")
        page: Int,
        @nx7("is_match_assets")
        isMatchAssets: Boolean,
        @nx7("is_available_only")
        isAvailableOnly: Boolean,
        @nx7("search")
        searchKeyword: String,
    ): ym8<DataWrapper<EarnProductList>>

    /**
     * itemsPerPage defaults to 40 but sits between required parameters, so status and
     * redemptionMethod must be named when it is omitted. cryptoTicket is sent as "currency". The
     * format of fromTime and toTime is left to the caller.
     */
    @f04("earns/histories")
    suspend fun getEarnHistories(
        @nx7("page")
        page: Int,
        @nx7("product_type")
        type: String,
        @nx7("transaction_type")
        transactionType: String,
        @nx7("currency")
        cryptoTicket: String,
        @nx7("from_time")
        fromTime: String,
        @nx7("to_time")
        toTime: String,
        @nx7("items_per_page")
        itemsPerPage: Int = 40,
        @nx7("status")
        status: String,
        @nx7("redemption_method")
        redemptionMethod: String,
    ): ym8<DataWrapper<EarnHistoryResponse>>

    @f04("earns/meta_history_filter_data")
    suspend fun getEarnFilterData(): ym8<DataWrapper<EarnFilterResult>>

    @f04("earns/product_exists")
    suspend fun getEarnProductGroupIdByCryptoCurrency(
        @nx7("currency")
        currency: String,
    ): ym8<DataWrapper<EarnGroupIdResult>>

    @vc7("earns")
    suspend fun requestEarnSubscription(
        @he0
        earn: EarnSubscriptionRequest,
    ): ym8<DataWrapper<EarnSubscriptionResponse>>

    /**
     * LinkedHashMap keeps the keys in insertion order in the body.
     */
    @vc7("earns/guide_status")
    suspend fun updateStateOfEarnGuildTour(
        @he0
        params: LinkedHashMap<String, String>,
    ): ym8<DataWrapper<ApiMessage>>

    /**
     * Only the currency code is sent, with no on/off value.
     */
    @vc7("earns/toggle_notification")
    suspend fun switchNotification(
        @nx7("currency_code")
        currency: String,
    ): ym8<DataWrapper<ApiMessage>>

    @vc7("earns/update_onboarding_status")
    suspend fun request2UpdateOnBoardingStatus(): ym8<DataWrapper<ApiMessage>>
}
