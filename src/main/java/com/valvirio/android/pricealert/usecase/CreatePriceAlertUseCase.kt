/*
 * Creates a price alert by passing the parameters straight to the repository, then turns a
 * successful reply into a plain true flag.
 */
package com.valvirio.android.pricealert.usecase

import com.valvirio.android.ApiResult
import com.valvirio.android.CreatePriceAlertParams
import com.valvirio.android.CreatePriceAlertResponse
import com.valvirio.android.PostExecutionThread
import com.valvirio.android.PriceAlertRepository
import com.valvirio.android.UseCase

class CreatePriceAlertUseCase(
    postExecutionThread: PostExecutionThread,
    private val priceAlertRepository: PriceAlertRepository
) : UseCase<CreatePriceAlertParams, CreatePriceAlertResponse, Boolean>(postExecutionThread) {
    override suspend fun execute(parameters: CreatePriceAlertParams): ApiResult<CreatePriceAlertResponse> {
        return priceAlertRepository.createAlert(parameters)
    }

    /**
     * The response body is never read, so even a null body yields true.
     */
    override fun onSuccess(response: CreatePriceAlertResponse?): Boolean {
        return true
    }
}
