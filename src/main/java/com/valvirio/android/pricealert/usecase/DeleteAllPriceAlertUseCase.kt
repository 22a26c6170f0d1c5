/*
 * Asks the repository to delete all alerts for the given parameters; as a UnitUseCase, a
 * successful reply is reduced to Unit and the server's ApiMessage is dropped.
 */
package com.valvirio.android.pricealert.usecase

import com.valvirio.android.ApiMessage
import com.valvirio.android.ApiResult
import com.valvirio.android.DeleteAllPriceAlertParams
import com.valvirio.android.PostExecutionThread
import com.valvirio.android.PriceAlertRepository
import com.valvirio.android.Resource
import com.valvirio.android.UnitUseCase

class DeleteAllPriceAlertUseCase(
    postExecutionThread: PostExecutionThread,
    private val priceAlertRepository: PriceAlertRepository
) : UnitUseCase<DeleteAllPriceAlertParams, ApiMessage>(postExecutionThread) {
    override suspend fun execute(parameters: DeleteAllPriceAlertParams): ApiResult<ApiMessage> {
        return priceAlertRepository.deleteAllAlerts(parameters)
    }

    /**
     * The ApiResult is not inspected here, so whatever message came back, the caller only receives
     * Success(Unit).
     */
    override fun onSuccess(response: ApiResult<ApiMessage>): Resource.Success<Unit> {
        return Resource.Success(Unit)
    }
}
