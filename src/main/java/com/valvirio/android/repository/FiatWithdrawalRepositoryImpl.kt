/*
 * Implements FiatWithdrawalRepository by passing each call unchanged to FiatWithdrawalService.
 * Each call runs inside BaseRepository.executeAPI, which gives back the ApiResult. The class keeps
 * no state besides the service.
 */
package com.valvirio.android.repository

import android.content.Context
import com.valvirio.android.ApiResult
import com.valvirio.android.BaseRepository
import com.valvirio.android.FiatWithdrawRequest
import com.valvirio.android.FiatWithdrawalDraft
import com.valvirio.android.FiatWithdrawalDraftRequest
import com.valvirio.android.FiatWithdrawalResult
import com.valvirio.android.data.remote.service.FiatWithdrawalService
import com.valvirio.android.repository.repo.FiatWithdrawalRepository

class FiatWithdrawalRepositoryImpl(
    context: Context,
    private val service: FiatWithdrawalService,
) : BaseRepository(context), FiatWithdrawalRepository {

    /**
     * The draft request goes out unchanged, and the answer comes back as a FiatWithdrawalDraft.
     */
    override suspend fun validateWithdrawFiat(input: FiatWithdrawalDraftRequest): ApiResult<FiatWithdrawalDraft> =
        executeAPI { service.validateWithdrawFiat(input) }

    override suspend fun withdrawFiat(input: FiatWithdrawRequest): ApiResult<FiatWithdrawalResult> =
        executeAPI { service.withdrawFiat(input) }

    /**
     * Only the bank account id is sent; the result is a plain String message.
     */
    override suspend fun getWithdrawalTimeMessage(idBankAccount: String): ApiResult<String> =
        executeAPI { service.getWithdrawalTimeMessage(idBankAccount) }

    /**
     * The result of executeAPI is cast to ApiResult<Any>. Because of type erasure the cast is
     * unchecked and cannot fail at runtime, and the annotation silences the compiler warning.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun generateOTP(requestId: String): ApiResult<Any> =
        executeAPI { service.generateOTP(requestId) } as ApiResult<Any>
}
