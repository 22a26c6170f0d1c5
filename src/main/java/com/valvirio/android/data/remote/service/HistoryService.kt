package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import com.valvirio.android.OrderHistoryPage
import retrofit2.http.Path as Path2
import retrofit2.http.Query as Query2
import com.valvirio.android.TransactionDetails2
import com.valvirio.android.TransactionFilterData
import com.valvirio.android.WalletHistoryPage
import com.valvirio.android.data.remote.response.history.TransactionTypes

interface HistoryService {
    @GET("transactions/meta_filter_data")
    suspend fun getMetaFilterData(): ApiResponse<DataWrapper<TransactionFilterData>>

    /**
     * Every filter is a required String. This response is not wrapped in DataWrapper, unlike the
     * filter and detail calls.
     */
    @GET("order_histories")
    suspend fun getListOrderHistory(
        @Query2("page") page: String,
        @Query2("base_currency") baseCurrency: String,
        @Query2("counter_currency") counterCurrency: String,
        @Query2("side") side: String,
        @Query2("status") status: String,
        @Query2("from_time") fromTime: String,
        @Query2("to_time") toTime: String
    ): ApiResponse<OrderHistoryPage>

    /**
     * The parameter named side is sent under the "currency" key, not "side".
     */
    @GET("transactions/wallet")
    suspend fun getListWalletHistory(
        @Query2("page") page: String,
        @Query2("type") type: String,
        @Query2("currency") side: String,
        @Query2("status") status: String,
        @Query2("from_time") fromTime: String,
        @Query2("to_time") toTime: String
    ): ApiResponse<WalletHistoryPage>

    /**
     * The id fills the {id} segment, next to the fixed transactions/wallet and
     * transactions/meta_filter_data routes.
     */
    @GET("transactions/{id}")
    suspend fun getTransactionDetails(
        @Path2("id") transactionId: String
    ): ApiResponse<DataWrapper<TransactionDetails2>>

    /**
     * This path keeps a trailing slash; the other routes here have none.
     */
    @GET("transactions/available_type/")
    suspend fun getTransactionTypes(): ApiResponse<DataWrapper<TransactionTypes>>
}
