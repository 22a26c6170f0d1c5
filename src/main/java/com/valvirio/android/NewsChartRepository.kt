package com.valvirio.android

import android.content.Context
import com.valvirio.android.data.remote.service.NewsChartService

/** The small price charts of the coins, from the news host. */
class NewsChartRepository(context: Context, private val service: NewsChartService) : BaseRepository(context) {

    suspend fun getMiniChart() = executePlainAPI { service.getMiniChart() }
}
