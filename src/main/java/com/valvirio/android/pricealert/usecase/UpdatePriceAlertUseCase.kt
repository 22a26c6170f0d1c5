/*
 * Sends a price alert update to the repository, and unlike the delete use cases it passes a value
 * back: the success payload taken from the update result.
 */
package com.valvirio.android.pricealert.usecase

import com.valvirio.android.ApiResult
import com.valvirio.android.PostExecutionThread
import com.valvirio.android.PriceAlertRepository
import com.valvirio.android.PriceAlertUpdateInput
import com.valvirio.android.PriceAlertUpdateResult
import com.valvirio.android.Resource
import com.valvirio.android.UnitUseCase

class UpdatePriceAlertUseCase(
    postExecutionThread: PostExecutionThread,
    private val priceAlertRepository: PriceAlertRepository
) : UnitUseCase<PriceAlertUpdateInput, PriceAlertUpdateResult>(postExecutionThread) {
    override suspend fun execute(parameters: PriceAlertUpdateInput): ApiResult<PriceAlertUpdateResult> {
        return priceAlertRepository.updateAlert(parameters)
    }

    override fun onSuccess(response: ApiResult<PriceAlertUpdateResult>): Resource.Success<Any?> {
        // If unwrapOrNull returns null, the safe call skips getSuccess and Success wraps null
        // rather than throwing.
        return Resource.Success(response.unwrapOrNull()?.getSuccess())
    }
}
