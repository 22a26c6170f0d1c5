/*
 * A single GET returns the available accounts as a list in DataWrapper. Wrapping it in Response
 * lets callers read the HTTP status before the body.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.AvailableAccount
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import retrofit2.Response

interface AccountManagementServiceV4 {
    @GET("available_accounts")
    suspend fun getAvailableFunds(): Response<DataWrapper<List<AvailableAccount>>>
}
