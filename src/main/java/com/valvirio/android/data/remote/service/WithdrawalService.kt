/*
 * Declares Retrofit endpoints for listing, adding and deleting fiat bank accounts and for fetching
 * stable coin withdrawal info for a fiat currency. Calls return the raw Response, so a failed
 * status reaches the caller as a value rather than an exception.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import com.valvirio.android.BankAccount
import com.valvirio.android.BankAccountAddedResult
import com.valvirio.android.BankAccountRemovedEvent
import com.valvirio.android.BankAccountRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.valvirio.android.StableCoinWithdrawInfo

interface WithdrawalService {
    /**
     * Fiat bank account
     */
    @POST("bank_accounts")
    suspend fun createNewBankAccount(@Body input: BankAccountRequest): ApiResponse<DataWrapper<BankAccountAddedResult>>

    @DELETE("bank_accounts/{id}")
    suspend fun deleteBankAccount(
            @Path("id") bankId: String,
            @Query("currency") currency: String
    ): ApiResponse<DataWrapper<BankAccountRemovedEvent>>

    @GET("bank_accounts")
    suspend fun fiatBankAccounts(): ApiResponse<DataWrapper<List<BankAccount>>>

    /**
     * Stable Coin Withdrawal
     */
    @GET("stable_coin_withdrawal/info")
    suspend fun getListWithdrawStableCoin(@Query("currency") fiatCurrency: String): ApiResponse<DataWrapper<StableCoinWithdrawInfo>>
}
