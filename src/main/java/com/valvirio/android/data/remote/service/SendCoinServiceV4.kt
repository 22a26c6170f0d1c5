/*
 * Posts to the same send_coins/draft path as SendCoinService but decodes the reply as
 * ApiErrorResponse<FiatWithdrawalDraft>; the host it reaches depends on the Retrofit instance that
 * builds it.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiErrorResponse
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.FiatWithdrawalDraft
import retrofit2.http.POST
import com.valvirio.android.SendCoinDraftInput

interface SendCoinServiceV4 {
    @POST("send_coins/draft")
    suspend fun draftSendCoin(@Body input: SendCoinDraftInput): ApiResponse<ApiErrorResponse<FiatWithdrawalDraft>>
}
