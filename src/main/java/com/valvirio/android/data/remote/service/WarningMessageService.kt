/*
 * Declares one Retrofit POST that sends a string-to-string map as the request body and returns the
 * wrapped server message.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.DataWrapper
import retrofit2.http.POST

interface WarningMessageService {

    @POST("user_wide_messages")
    suspend fun saveWarningMessage(@Body hashMap: LinkedHashMap<String, String>): ApiResponse<DataWrapper<ApiMessage>>
}
