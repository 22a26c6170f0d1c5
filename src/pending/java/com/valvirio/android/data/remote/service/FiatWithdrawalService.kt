package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.FiatWithdrawalDraft
import com.valvirio.android.FiatWithdrawalDraftRequest
import com.valvirio.android.FiatWithdrawalResult
import com.valvirio.android.FiatWithdrawRequest
import com.valvirio.android.f04
import com.valvirio.android.he0
import com.valvirio.android.nx7
import com.valvirio.android.vc7
import com.valvirio.android.ym8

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
