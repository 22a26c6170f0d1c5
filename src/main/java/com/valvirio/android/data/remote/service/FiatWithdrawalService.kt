package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.FiatWithdrawalDraft
import com.valvirio.android.FiatWithdrawalDraftRequest
import com.valvirio.android.FiatWithdrawalResult
import com.valvirio.android.FiatWithdrawRequest
import retrofit2.http.GET as f04
import retrofit2.http.Body as he0
import retrofit2.http.Query as nx7
import retrofit2.http.POST as vc7
import retrofit2.Response as ym8

interface FiatWithdrawalService {
    /**
     * Validation and the withdrawal request are separate calls with different body and result
     * types.
     */
    @vc7("fiat_withdrawals/draft")
    suspend fun validateWithdrawFiat(
        @he0 input: FiatWithdrawalDraftRequest,
    ): ym8<DataWrapper<FiatWithdrawalDraft>>

    @vc7("fiat_withdrawals/request_withdrawal")
    suspend fun withdrawFiat(
        @he0 input: FiatWithdrawRequest,
    ): ym8<DataWrapper<FiatWithdrawalResult>>

    /**
     * Returns a plain message string for the given bank account.
     */
    @f04("fiat_withdrawals/expected_time_message")
    suspend fun getWithdrawalTimeMessage(
        @nx7("bank_account_id") idBankAccount: String,
    ): ym8<DataWrapper<String>>

    /**
     * The OTP is tied to request_id, and the response body is not modelled.
     */
    @f04("fiat_withdrawals/generate_otp")
    suspend fun generateOTP(
        @nx7("request_id") requestId: String,
    ): ym8<DataWrapper<Any?>>
}
