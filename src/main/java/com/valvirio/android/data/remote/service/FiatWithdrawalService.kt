/*
 * Fiat withdrawal calls: a draft request that returns a FiatWithdrawalDraft, and the actual
 * withdrawal request. It also reads the expected processing-time message for a bank account and
 * asks the server to generate an OTP for a request id. Each returns DataWrapper inside a Retrofit
 * Response, so callers check status before reading data.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.FiatWithdrawalDraft
import com.valvirio.android.FiatWithdrawalDraftRequest
import com.valvirio.android.FiatWithdrawalResult
import com.valvirio.android.FiatWithdrawRequest
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.Query
import retrofit2.http.POST
import retrofit2.Response

interface FiatWithdrawalService {
    /**
     * Despite the validate name, this posts the draft request body and gets back a
     * FiatWithdrawalDraft model.
     */
    @POST("fiat_withdrawals/draft")
    suspend fun validateWithdrawFiat(
        @Body input: FiatWithdrawalDraftRequest,
    ): Response<DataWrapper<FiatWithdrawalDraft>>

    @POST("fiat_withdrawals/request_withdrawal")
    suspend fun withdrawFiat(
        @Body input: FiatWithdrawRequest,
    ): Response<DataWrapper<FiatWithdrawalResult>>

    /**
     * The message arrives as a plain String inside DataWrapper, chosen by the bank_account_id
     * query.
     */
    @GET("fiat_withdrawals/expected_time_message")
    suspend fun getWithdrawalTimeMessage(
        @Query("bank_account_id") idBankAccount: String,
    ): Response<DataWrapper<String>>

    /**
     * A GET that sends only request_id; the data is typed Any?, so success is read from the status
     * and wrapper.
     */
    @GET("fiat_withdrawals/generate_otp")
    suspend fun generateOTP(
        @Query("request_id") requestId: String,
    ): Response<DataWrapper<Any?>>
}
