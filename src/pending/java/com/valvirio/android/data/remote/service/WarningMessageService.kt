package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import com.valvirio.android.ApiResponse
import com.valvirio.android.Body
import com.valvirio.android.DataWrapper
import com.valvirio.android.POST

interface WarningMessageService {

    /**
     * The body is a LinkedHashMap, so its keys iterate in the order the caller inserted them.
     */
    @POST("user_wide_messages")
    suspend fun saveWarningMessage(@Body hashMap: LinkedHashMap<String, String>): ApiResponse<DataWrapper<ApiMessage>>
}
