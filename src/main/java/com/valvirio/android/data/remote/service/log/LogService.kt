/*
 * Declares a log upload that returns a Call, which sends nothing until executed or enqueued.
 */
package com.valvirio.android.data.remote.service.log

import retrofit2.http.Body
import retrofit2.Call
import com.valvirio.android.LogRequest
import retrofit2.http.POST

interface LogService {

    @POST("logs")
    fun sendLog(@Body request: LogRequest): Call<Any>
}
