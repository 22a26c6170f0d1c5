package com.valvirio.android.data.remote.service.log

import com.valvirio.android.Body
import com.valvirio.android.Call
import com.valvirio.android.LogRequest
import com.valvirio.android.POST

interface LogService {

    /**
     * This is not suspend: it returns a Call that the caller must run itself.
     */
    @POST("logs")
    fun sendLog(@Body request: LogRequest): Call<Any>
}
