/*
 * Declares Retrofit endpoints for managing fiat bank accounts, requesting fiat withdrawals,
 * confirming or cancelling them by code, and looking up bank names by country. Each suspend call
 * returns the raw Retrofit Response, so callers check isSuccessful and unwrap DataWrapper
 * themselves; a non-2xx status comes back as a value and does not throw.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import retrofit2.Response as ApiResponse
import com.valvirio.android.BankAccount
import com.valvirio.android.BankAccountAddedResult
import com.valvirio.android.BankAccountRemovedEvent
import com.valvirio.android.BankAccountRequest
import com.valvirio.android.BankName
import retrofit2.http.Body
import retrofit2.http.DELETE
import com.valvirio.android.DataWrapper
import com.valvirio.android.FiatWithdrawalDraftRequest
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WithdrawToBankService {
    /**
     * Fiat bank account
     */
    @POST("bank_accounts")
    suspend fun createNewBankAccount(@Body input: BankAccountRequest): ApiResponse<DataWrapper<BankAccountAddedResult>>

    /**
     * The id is placed into the path and the currency goes in the query string, so deleting needs
     * both values.
     */
    @DELETE("bank_accounts/{id}")
    suspend fun deleteBankAccount(
        @Path("id") bankId: String,
        @Query("currency") currency: String
    ): ApiResponse<DataWrapper<BankAccountRemovedEvent>>

    @GET("bank_accounts")
    suspend fun fiatBankAccounts(): ApiResponse<DataWrapper<List<BankAccount>>>

    /**
     * Fiat Withdrawal
     */
    @POST("fiat_withdrawals")
    suspend fun requestFiatWithdrawal(@Body input: FiatWithdrawalDraftRequest): ApiResponse<DataWrapper<Any>>

    /**
     * Resends the confirmation for an existing withdrawal, identified by its numeric id in the
     * path.
     */
    @POST("fiat_withdrawals/{id}/resend_confirmation")
    suspend fun resendRequestWithdrawFiat(@Path("id") withdrawId: Int): ApiResponse<DataWrapper<ApiMessage>>

    /**
     * Confirm and cancel send the confirmation code as a query parameter on a POST with no body.
     */
    @POST("fiat_withdrawals/confirm")
    suspend fun confirmFiatWithdrawDeepLink(@Query("confirmation_code") confirmation_code: String): ApiResponse<DataWrapper<Any>>

    @POST("fiat_withdrawals/cancel")
    suspend fun cancelFiatWithdrawDeepLink(@Query("confirmation_code") confirmation_code: String): ApiResponse<DataWrapper<ApiMessage>>

    @GET("global_bank_infos")
    suspend fun getBankNameList(@Query("country_code") countryCode: String): ApiResponse<DataWrapper<List<BankName>>>

}
