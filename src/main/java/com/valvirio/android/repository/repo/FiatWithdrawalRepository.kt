/*
 * Declares the suspend calls behind fiat withdrawal: validating a draft, submitting the
 * withdrawal, fetching a timing message for a bank account and generating a one-time code for a
 * request id, each wrapped in ApiResult.
 */
package com.valvirio.android.repository.repo

import com.valvirio.android.ApiResult
import retrofit2.http.Body
import com.valvirio.android.FiatWithdrawalDraft
import com.valvirio.android.FiatWithdrawalDraftRequest
import com.valvirio.android.FiatWithdrawalResult
import com.valvirio.android.FiatWithdrawRequest

interface FiatWithdrawalRepository {
    suspend fun validateWithdrawFiat(input: FiatWithdrawalDraftRequest): ApiResult<FiatWithdrawalDraft>
    suspend fun withdrawFiat(@Body input: FiatWithdrawRequest): ApiResult<FiatWithdrawalResult>
    suspend fun getWithdrawalTimeMessage(idBankAccount: String): ApiResult<String>
    suspend fun generateOTP(requestId: String): ApiResult<Any>
}
