package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiResponse
import com.valvirio.android.DataWrapper
import com.valvirio.android.GET
import com.valvirio.android.MatchMoveDepositInfo
import com.valvirio.android.Query2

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
