package com.valvirio.android.data.remote.service

import com.valvirio.android.AvailableAccount
import com.valvirio.android.DataWrapper
import retrofit2.http.GET as f04
import retrofit2.Response as ym8

/**
 * Returns a list inside DataWrapper, which may be empty.
 */
interface AccountManagementServiceV4 {
    @f04("available_accounts")
    suspend fun getAvailableFunds(): ym8<DataWrapper<List<AvailableAccount>>>
}
