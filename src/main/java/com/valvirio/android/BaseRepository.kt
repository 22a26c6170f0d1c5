package com.valvirio.android

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/**
 * Runs the repositories' Retrofit calls and turns each reply into an [ApiResult]: the `data` of a
 * 2xx reply, or the status with the message, type and detail of the exchange's error reply; a call
 * that fails without a reply gives status -1 and the exception's message.
 */
open class BaseRepository(context: Context) {

    private class ErrorBody(
        val message: String? = null,
        @SerializedName("error_type") val errorType: String? = null,
        val detail: JsonElement? = null,
        /** The exchange's own code of the refusal, where it gives one (e.g. 12345: recurring buys are paused). */
        @SerializedName("error_code") val errorCode: Int? = null,
    )

    suspend fun <T> executeAPI(call: suspend () -> Response<out DataWrapper<T>>): ApiResult<T> =
        request<DataWrapper<T>, T>(call) { body -> ApiResult(body?.data, code = 200, warning = (body as? ApiErrorResponse<*>)?.warningMessage) }

    /** For the replies that are not wrapped in a [DataWrapper]. */
    suspend fun <T> executePlainAPI(call: suspend () -> Response<T>): ApiResult<T> =
        request<T, T>(call) { body -> ApiResult(body, code = 200) }

    private suspend fun <B, T> request(call: suspend () -> Response<out B>, success: (B?) -> ApiResult<T>): ApiResult<T> {
        val response = try {
            call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ApiResult(null, e.message ?: e.javaClass.simpleName, code = -1)
        }
        if (response.isSuccessful) {
            return success(response.body())
        }
        val error = runCatching { Gson().fromJson(response.errorBody()?.charStream(), ErrorBody::class.java) }.getOrNull()
        val detail = error?.detail?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        return ApiResult(null, error?.message ?: response.message(), error?.errorCode ?: response.code(), error?.errorType, detail)
    }
}
