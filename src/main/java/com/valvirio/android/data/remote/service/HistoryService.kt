/*
 * Retrofit endpoints for transaction and order history: filter metadata, paged order and wallet
 * histories, one transaction by id, and the available transaction types. Each call returns
 * retrofit2.Response, so a non-2xx status comes back as a response to inspect rather than an
 * exception. The two paged lists are not wrapped in DataWrapper.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import com.valvirio.android.OrderHistoryPage
import retrofit2.http.Path
import retrofit2.http.Query
import com.valvirio.android.TransactionDetails2
import com.valvirio.android.TransactionFilterData
import com.valvirio.android.WalletHistoryPage
import com.valvirio.android.data.remote.response.history.TransactionTypes

interface HistoryService {
    @GET("transactions/meta_filter_data")
    suspend fun getMetaFilterData(): ApiResponse<DataWrapper<TransactionFilterData>>

    /**
     * Every filter, page included, is a non-null String and is always sent. An empty string still
     * goes out as an empty parameter, such as status=.
     */
    @GET("order_histories")
    suspend fun getListOrderHistory(
        @Query("page") page: String,
        @Query("base_currency") baseCurrency: String,
        @Query("counter_currency") counterCurrency: String,
        @Query("side") side: String,
        @Query("status") status: String,
        @Query("from_time") fromTime: String,
        @Query("to_time") toTime: String
    ): ApiResponse<OrderHistoryPage>

    /**
     * The value bound to side is sent as the currency query.
     */
    @GET("transactions/wallet")
    suspend fun getListWalletHistory(
        @Query("page") page: String,
        @Query("type") type: String,
        @Query("currency") side: String,
        @Query("status") status: String,
        @Query("from_time") fromTime: String,
        @Query("to_time") toTime: String
    ): ApiResponse<WalletHistoryPage>

    @GET("transactions/{id}")
    suspend fun getTransactionDetails(
        @Path("id") transactionId: String
    ): ApiResponse<DataWrapper<TransactionDetails2>>

    @GET("transactions/available_type/")
    suspend fun getTransactionTypes(): ApiResponse<DataWrapper<TransactionTypes>>
}
