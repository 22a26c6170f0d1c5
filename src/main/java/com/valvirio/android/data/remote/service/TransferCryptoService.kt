/*
 * Supports sending crypto: currency detail, announcements, fee calculation, validation, sending,
 * confirming or cancelling by emailed code, and reading a stable-coin withdrawal.
 * validateTransaction and sendTransaction take the same ValidateTransactionRequest body.
 * Validation decodes into ApiErrorResponse<Any>, while the send decodes into
 * SendTransactionResponse. The interface keeps no state, so any validate-then-send order is kept
 * by its callers. Several paths repeat endpoints that SendReceiveService, SendCoinService and
 * TransactionHistoryDetailService also declare.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.AnnouncementResponse
import com.valvirio.android.ApiErrorResponse
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.ConfirmationCodeInput
import com.valvirio.android.CryptoCurrencyDetail
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.PUT
import retrofit2.http.Query
import com.valvirio.android.SendTransactionId
import com.valvirio.android.SendTransactionResponse
import com.valvirio.android.TransactionFee
import com.valvirio.android.ValidateTransactionRequest

interface TransferCryptoService {
    @GET("crypto_currencies/{currency}")
    suspend fun getCryptoCurrencyInfo(
        @Path("currency") crypto: String
    ): ApiResponse<DataWrapper<CryptoCurrencyDetail>>

    @GET("crypto_announcements")
    suspend fun getAnnouncement(
        @Query("currency") currency: String,
        @Query("market_type") marketType: String,
    ): ApiResponse<DataWrapper<AnnouncementResponse>>

    @GET("wallet/calculate_transaction_fees")
    suspend fun calculateTransactionFee(
        @Query("currency") currency: String,
        @Query("amount") amount: String,
    ): ApiResponse<DataWrapper<TransactionFee>>

    /**
     * Because the payload type is Any, this reply carries no typed result fields.
     */
    @POST("wallet/validate_send_coin")
    suspend fun validateTransaction(
        @Body validateTransactionRequest: ValidateTransactionRequest
    ): ApiResponse<ApiErrorResponse<Any>>

    @POST("wallet/send_coin")
    suspend fun sendTransaction(
        @Body validateTransactionRequest: ValidateTransactionRequest
    ): ApiResponse<DataWrapper<SendTransactionResponse>>

    @POST("cryptos_withdrawals/resend_sendcoin_confirmation_email/")
    suspend fun resendEmailConfirmation(
        @Body sendTransactionId: SendTransactionId
    ): ApiResponse<DataWrapper<Any>>

    /**
     * ConfirmationCodeInput is the body both for confirming here and for cancelling through the
     * PUT to cancel_with_code below.
     */
    @POST("cryptos_withdrawals/confirm/")
    suspend fun confirmSendTransaction(
        @Body confirmationCode: ConfirmationCodeInput
    ): ApiResponse<DataWrapper<Any>>

    @PUT("cryptos_withdrawals/cancel_with_code/")
    suspend fun cancelSendTransaction(
        @Body confirmationCode: ConfirmationCodeInput
    ): ApiResponse<DataWrapper<Any>>

    /**
     * A null id makes Retrofit throw IllegalArgumentException before sending; the reply payload is
     * the untyped Any.
     */
    @GET("stable_coin_withdrawal/{id}")
    suspend fun getStableCoinWithdrawTransInfo(
        @Path("id") id: String?
    ): ApiResponse<DataWrapper<Any>>
}
