/*
 * Fetches a fresh spot price for one asset in one currency from the trade repository and hands the
 * SpotPrice on unchanged.
 */
package com.valvirio.android.pricealert.usecase

import com.valvirio.android.ApiResult
import com.valvirio.android.GetNewSpotPriceParams
import com.valvirio.android.PostExecutionThread
import com.valvirio.android.SpotPrice
import com.valvirio.android.UseCase
import com.valvirio.android.repository.repo.TradeRepository

class GetNewSpotPriceUseCase(
    postExecutionThread: PostExecutionThread,
    private val tradeRepository: TradeRepository
) : UseCase<GetNewSpotPriceParams, SpotPrice, SpotPrice>(postExecutionThread) {
    override suspend fun execute(parameters: GetNewSpotPriceParams): ApiResult<SpotPrice> {
        // Only the asset code and the currency code are read from the params object.
        return tradeRepository.getNewSpotPrice(parameters.assetCode, parameters.currencyCode)
    }

    /**
     * Identity mapping: a null body stays null, so callers must handle a missing price.
     */
    override fun onSuccess(response: SpotPrice?): SpotPrice? = response
}
