package com.valvirio.android

import android.content.Context
import com.valvirio.android.data.remote.service.PriceAlertService

/** The user's price alerts at the exchange (`price_alerts`). */
class PriceAlertRepository(context: Context, private val service: PriceAlertService) : BaseRepository(context) {

    suspend fun getAlertList() = executeAPI { service.getAlertList() }

    suspend fun createAlert(params: CreatePriceAlertParams) = executeAPI { service.createAlert(params) }

    suspend fun updateAlert(input: PriceAlertUpdateInput) = executeAPI { service.updateAlert(input.mPriceAlertId, input) }

    suspend fun deleteAlert(alertId: Int) = executeAPI { service.deleteAlert(alertId) }

    /** Deletes the alerts of one coin in one fiat. */
    suspend fun deleteAllAlerts(params: DeleteAllPriceAlertParams) =
        executeAPI { service.deleteAllAlert(params.baseCurrency, params.counterCurrency) }
}
