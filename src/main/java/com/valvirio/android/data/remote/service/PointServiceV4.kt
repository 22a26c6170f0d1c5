/*
 * Retrofit endpoint for recent daily-login transactions, decoded as one RecentTransactionV4 object
 * inside DataWrapper.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import com.valvirio.android.RecentTransactionV4

interface PointServiceV4 {
    @GET("ps/daily_logins/recently_transactions")
    suspend fun getRecentlyTransactions(): ApiResponse<DataWrapper<RecentTransactionV4>>
}
