/*
 * Retrofit endpoints for the points system: paged earned and spent history, recent daily-login
 * transactions, today's daily login and consecutive-login awards.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import com.valvirio.android.ConsecutiveLoginAward
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import retrofit2.http.POST
import com.valvirio.android.PointHistory
import retrofit2.http.Query
import com.valvirio.android.RecentTransaction
import com.valvirio.android.TodayLogin

interface PointService {
    @GET("ps/history/earned")
    suspend fun getEarnedHistory(@Query("page") page: Int): ApiResponse<DataWrapper<PointHistory>>

    @GET("ps/history/spent")
    suspend fun getSpentHistory(@Query("page") page: Int): ApiResponse<DataWrapper<PointHistory>>

    /**
     * PointServiceV4 calls the same path but decodes a single RecentTransactionV4 instead of this
     * list.
     */
    @GET("ps/daily_logins/recently_transactions")
    suspend fun getRecentlyTransactions(): ApiResponse<DataWrapper<ArrayList<RecentTransaction>>>

    /**
     * This is a POST that sends recent_days in the query string and has no body.
     */
    @POST("ps/daily_logins/today")
    suspend fun getTodayLogin(@Query("recent_days") days: Int):
            ApiResponse<DataWrapper<TodayLogin>>

    @GET("ps/awards/consecutive")
    suspend fun getConsecutiveLoginAward():
            ApiResponse<DataWrapper<ArrayList<ConsecutiveLoginAward>>>
}
