package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import com.valvirio.android.MatchMoveDepositInfo
import retrofit2.http.Query as Query2

interface MatchMoveDepositService {
    /**
     * Same route and parameters as PaynowService.getDepositBankAccount, but the body is parsed as
     * MatchMoveDepositInfo.
     */
    @GET("users/deposit_bank_account")
    suspend fun matchMoveDepositInfo(
        @Query2("currency") currency: String,
        @Query2("user_bank_account_id") userBankAccountId: String
    ): ApiResponse<DataWrapper<MatchMoveDepositInfo>>
}
