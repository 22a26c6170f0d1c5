/*
 * Deletes a single price alert, selected by the Int passed in, through the repository, and reduces
 * a successful reply to Resource.Success(Unit).
 */
package com.valvirio.android.pricealert.usecase

import com.valvirio.android.ApiMessage
import com.valvirio.android.ApiResult
import com.valvirio.android.PostExecutionThread
import com.valvirio.android.PriceAlertRepository
import com.valvirio.android.Resource
import com.valvirio.android.UnitUseCase

class DeletePriceAlertUseCase(
    postExecutionThread: PostExecutionThread,
    private val priceAlertRepository: PriceAlertRepository
) : UnitUseCase<Int, ApiMessage>(postExecutionThread) {
    override suspend fun execute(parameters: Int): ApiResult<ApiMessage> {
        return priceAlertRepository.deleteAlert(parameters)
    }

    /**
     * The ApiMessage is discarded, so callers never see the server's text.
     */
    override fun onSuccess(response: ApiResult<ApiMessage>): Resource.Success<Unit> {
        return Resource.Success(Unit)
    }
}
