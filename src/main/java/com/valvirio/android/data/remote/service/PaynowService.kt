/*
 * Retrofit endpoints for the deposit methods offered for a currency and for the bank account to
 * deposit to.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import com.valvirio.android.DataWrapper
import com.valvirio.android.DepositBankAccount
import com.valvirio.android.DepositMethod
import retrofit2.http.GET
import retrofit2.http.Query

interface PaynowService {

    @GET("users/available_deposit_methods")
    suspend fun getAvailableDepositMethods(@Query("currency") currency: String):
            ApiResponse<DataWrapper<List<DepositMethod>>>

    /**
     * Same path and queries as MatchMoveDepositService.matchMoveDepositInfo; only the decoded
     * type, DepositBankAccount, differs.
     */
    @GET("users/deposit_bank_account")
    suspend fun getDepositBankAccount(
        @Query("currency") currency: String,
        @Query("user_bank_account_id") userBankAccountId: String
    ): ApiResponse<DataWrapper<DepositBankAccount>>
}
