/*
 * Resends the confirmation email for a crypto withdrawal or cancels one, each identified by a
 * SendTransactionId body.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.DataWrapper
import retrofit2.http.HTTP
import retrofit2.http.POST
import com.valvirio.android.SendTransactionId

interface TransactionHistoryDetailService {
    @POST("cryptos_withdrawals/resend_sendcoin_confirmation_email/")
    suspend fun resendEmailConfirmation(
        @Body sendTransactionId: SendTransactionId
    ): ApiResponse<DataWrapper<Any>>

    @HTTP(
        method = "DELETE",
        path = "cryptos_withdrawals/cancel_transaction/",
        hasBody = true
    )
    suspend fun cancelTransaction(
        @Body sendTransactionId: SendTransactionId
    ): ApiResponse<DataWrapper<Any>>
}
