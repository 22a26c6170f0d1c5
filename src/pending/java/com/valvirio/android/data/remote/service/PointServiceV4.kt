package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiResponse
import com.valvirio.android.DataWrapper
import com.valvirio.android.GET
import com.valvirio.android.RecentTransactionV4

interface PointServiceV4 {
    /**
     * Same route as PointService.getRecentlyTransactions, parsed as one object instead of a list.
     */
    @GET("ps/daily_logins/recently_transactions")
    suspend fun getRecentlyTransactions(): ApiResponse<DataWrapper<RecentTransactionV4>>
}
