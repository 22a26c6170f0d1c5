/*
 * Finds a verification transaction by its sending address or posts a new one, and both replies
 * decode into the same SatoshiResultWrapper type. The other two calls read per-currency coin lists
 * and settings. Replies are retrofit2 Responses, so HTTP errors are read through isSuccessful or
 * errorBody instead of caught.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.CreateTransactionInput
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import retrofit2.http.POST
import com.valvirio.android.ProcessingStatus
import retrofit2.http.Query
import com.valvirio.android.SatoshiResultWrapper
import com.valvirio.android.SupportedCurrencies

interface SatoshiService {
    @GET("verification_transactions/find")
    suspend fun getTransaction(
        @Query("from_address") fromAddress: String,
    ): ApiResponse<DataWrapper<SatoshiResultWrapper>>

    @POST("verification_transactions")
    suspend fun createTransaction(
        @Body inputData: CreateTransactionInput
    ): ApiResponse<DataWrapper<SatoshiResultWrapper>>

    /**
     * Retrofit percent-encodes the currency query value, so any code string is sent as a single
     * parameter.
     */
    @GET("travel_rules/satoshi_test_coin_list")
    suspend fun getListSupportedCurrency(
        @Query("currency") currency: String
    ): ApiResponse<DataWrapper<SupportedCurrencies>>

    @GET("verification_transactions/setting")
    suspend fun getValueSetting(
        @Query("currency") currency: String
    ): ApiResponse<DataWrapper<ProcessingStatus>>
}
