package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiResponse
import com.valvirio.android.Body
import com.valvirio.android.DataWrapper
import com.valvirio.android.HTTP
import com.valvirio.android.POST
import com.valvirio.android.SendTransactionId

interface TransactionHistoryDetailService {
    @POST("cryptos_withdrawals/resend_sendcoin_confirmation_email/")
    suspend fun resendEmailConfirmation(
        @Body sendTransactionId: SendTransactionId
    ): ApiResponse<DataWrapper<Any>>

    /**
     * This DELETE is declared through HTTP with hasBody = true so that the SendTransactionId can
     * travel in the body.
     */
    @HTTP(
        method = "DELETE",
        path = "cryptos_withdrawals/cancel_transaction/",
        hasBody = true
    )
    suspend fun cancelTransaction(
        @Body sendTransactionId: SendTransactionId
    ): ApiResponse<DataWrapper<Any>>
}
