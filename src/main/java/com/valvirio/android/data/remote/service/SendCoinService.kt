/*
 * Lists sendable currencies, looks up fees, drafts a send, generates an OTP, sends coins and reads
 * a sent transaction by id. The interface keeps no state, so any order a sending flow needs is
 * kept by its callers.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.DataWrapper
import com.valvirio.android.FiatWithdrawalDraft
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.valvirio.android.SendCoinDraftInput
import com.valvirio.android.SendCoinInput
import com.valvirio.android.SendTransactionResult
import com.valvirio.android.TransactionFee

interface SendCoinService {
    @GET("crypto_currencies/get_available_sending")
    suspend fun availableSendCurrencies(): ApiResponse<DataWrapper<List<CryptoCurrency>>>

    /**
     * The payload is typed Any, so this reply has no declared fields to read.
     */
    @GET("send_coins/generate_otp")
    suspend fun generateOTP(@Query("request_id") requestId: String): ApiResponse<DataWrapper<Any>>

    @POST("send_coins/draft")
    suspend fun draftSendCoin(@Body input: SendCoinDraftInput): ApiResponse<DataWrapper<FiatWithdrawalDraft>>

    @POST("send_coins")
    suspend fun sendCoin(@Body input: SendCoinInput): ApiResponse<DataWrapper<SendTransactionResult>>

    /**
     * The amount is a String so the caller's decimal text is sent unchanged; a Double 0.00001
     * would turn into "1.0E-5" through toString.
     */
    @GET("wallet/calculate_transaction_fees")
    suspend fun getTransactionFeeSend(
        @Query("currency") currency: String,
        @Query("amount") amount: String
    ): ApiResponse<DataWrapper<TransactionFee>>

    /**
     * id is nullable in Kotlin, but Retrofit throws IllegalArgumentException for a null path value
     * before any request is sent.
     */
    @GET("send_transactions/{id}")
    suspend fun getTransactionInfo(
        @Path("id") id: String?
    ): ApiResponse<DataWrapper<SendTransactionResult>>
}
