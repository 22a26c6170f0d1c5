package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiErrorResponse
import com.valvirio.android.ApiResponse
import com.valvirio.android.Body
import com.valvirio.android.FiatWithdrawalDraft
import com.valvirio.android.POST
import com.valvirio.android.SendCoinDraftInput

/**
 * Same draft path as SendCoinService, but the draft comes back inside ApiErrorResponse instead of
 * DataWrapper.
 */
interface SendCoinServiceV4 {
    @POST("send_coins/draft")
    suspend fun draftSendCoin(@Body input: SendCoinDraftInput): ApiResponse<ApiErrorResponse<FiatWithdrawalDraft>>
}
