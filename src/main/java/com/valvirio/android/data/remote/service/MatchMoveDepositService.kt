/*
 * Retrofit endpoint that fetches deposit bank-account details for a currency and a user bank
 * account id, decoded as MatchMoveDepositInfo inside DataWrapper.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import com.valvirio.android.MatchMoveDepositInfo
import retrofit2.http.Query

interface MatchMoveDepositService {
    @GET("users/deposit_bank_account")
    suspend fun matchMoveDepositInfo(
        @Query("currency") currency: String,
        @Query("user_bank_account_id") userBankAccountId: String
    ): ApiResponse<DataWrapper<MatchMoveDepositInfo>>
}
