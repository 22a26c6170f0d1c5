/*
 * Loads the price alert list from the repository; no input is needed, so the parameter type is
 * Unit.
 */
package com.valvirio.android.pricealert.usecase

import com.valvirio.android.ApiResult
import com.valvirio.android.PostExecutionThread
import com.valvirio.android.PriceAlert
import com.valvirio.android.PriceAlertRepository
import com.valvirio.android.UseCase

class GetPriceAlertListUseCase(
    postExecutionThread: PostExecutionThread,
    private val priceAlertRepository: PriceAlertRepository
) : UseCase<Unit, List<PriceAlert>, List<PriceAlert>>(postExecutionThread) {
    override suspend fun execute(parameters: Unit): ApiResult<List<PriceAlert>> {
        return priceAlertRepository.getAlertList()
    }

    /**
     * The list is returned as received, so an empty list and a null body both pass through as they
     * are.
     */
    override fun onSuccess(response: List<PriceAlert>?): List<PriceAlert>? = response
}
