/*
 * Declares the suspend calls for sending coins: drafting, sending, one-time code generation,
 * transaction lookup, fee lookup and the list of sendable currencies. Every call but draftSendCoin
 * wraps its answer in ApiResult.
 */
package com.valvirio.android.repository.repo

import com.valvirio.android.ApiResult
import retrofit2.http.Body
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.DraftSendCoinRequest
import com.valvirio.android.FiatWithdrawalDraft
import retrofit2.http.Query
import com.valvirio.android.Resource
import com.valvirio.android.SendCoinRequest
import com.valvirio.android.TransactionFee
import com.valvirio.android.TransactionInfo

interface SendCoinRepository {
    /**
     * Unlike the other calls, this returns Resource, and the draft inside may be null, so callers
     * must handle both cases.
     */
    suspend fun draftSendCoin(
        request: DraftSendCoinRequest
    ): Resource<FiatWithdrawalDraft?>
    suspend fun sendCoin(@Body request: SendCoinRequest): ApiResult<TransactionInfo>
    suspend fun generateOTP(requestId: String): ApiResult<Any>
    suspend fun getTransactionInfo(id: String): ApiResult<TransactionInfo>
    /**
     * Currency and amount both travel as strings, so callers format the amount themselves before
     * asking for the fee.
     */
    suspend fun getTransactionFeeSend(
        @Query("currency") currency: String,
        @Query("amount") amount: String
    ): ApiResult<TransactionFee>
    /**
     * Takes no arguments, so the list it yields does not depend on any currency or amount the
     * caller picked.
     */
    suspend fun availableSendCurrencies(): ApiResult<List<CryptoCurrency>>
}
