/*
 * Gives the points features suspend functions over the v3 and v4 point services. Every call goes
 * through BaseRepository's executeAPI, so callers must run them in a coroutine.
 */
package com.valvirio.android

import android.content.Context
import com.valvirio.android.data.remote.service.PointService
import com.valvirio.android.data.remote.service.PointServiceV4

/** The points system: daily check-ins, their awards and the points history. */
class PointRepository(
    context: Context,
    private val service: PointService,
    private val serviceV4: PointServiceV4,
) : BaseRepository(context) {

    /**
     * Asks for the check-in status over RECENT_DAYS, which is 7 days.
     */
    suspend fun getTodayLogin() = executeAPI { service.getTodayLogin(RECENT_DAYS) }

    suspend fun getRecentlyTransactions() = executeAPI { service.getRecentlyTransactions() }

    /**
     * Same data as the call above, but from the separate v4 service.
     */
    suspend fun getRecentlyTransactionsV4() = executeAPI { serviceV4.getRecentlyTransactions() }

    suspend fun getConsecutiveLoginAward() = executeAPI { service.getConsecutiveLoginAward() }

    /**
     * The page number is passed through unchanged; PointHistory starts its page at 1.
     */
    suspend fun getEarnedHistory(page: Int) = executeAPI { service.getEarnedHistory(page) }

    suspend fun getSpentHistory(page: Int) = executeAPI { service.getSpentHistory(page) }

    companion object {
        /** The days of the check-in week the popup shows. */
        private const val RECENT_DAYS = 7
    }
}
