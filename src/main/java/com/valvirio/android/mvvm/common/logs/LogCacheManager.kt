/*
 * Gathers key/value session notes and attaches them, with the user id, to non-fatal exceptions
 * reported to Firebase Crashlytics. addLog may be called at any time. Every report copies all
 * stored entries as custom keys, and the HttpException-aware paths also add the request URL and
 * error body under "URL" and ERROR_RESPONSE. Nothing is reported while AppConfig.userId() returns
 * null.
 */
package com.valvirio.android.mvvm.common.logs

import com.valvirio.android.AppConfig
import com.valvirio.android.ErrorResponse
import com.valvirio.android.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException

object LogCacheManager {
    private const val ERROR_RESPONSE = "error_response"
    /**
     * A repeated key overwrites the earlier value, and nothing here clears the map.
     */
    val sessionLogs: HashMap<String, String> by lazy { hashMapOf() }

    fun addLog(key: String, value: String) {
        sessionLogs[key] = value
    }

    /**
     * HTTP errors with a body report their URL and raw body. Other errors, or HTTP errors without
     * a body, report an empty URL and the throwable's message instead.
     */
    fun logThrowable(throwable: Throwable) {
        val httpException: HttpException? = throwable as? HttpException
        val apiResponse = httpException?.response()
        val source = apiResponse?.errorBody()?.source()
        if (source != null) {
            pushNonFatalException(
                throwable = throwable,
                httpUrl = (throwable as? HttpException)?.response()?.raw()?.request?.url.toString(),
                apiResponse = source.peek().readUtf8()
            )
        } else {
            pushNonFatalException(throwable, "", throwable.message.orEmpty())
        }
    }

    fun pushNonFatalException(throwable: Throwable) {
        AppConfig.userId()?.let { userId ->
            FirebaseCrashlytics.getInstance().setUserId(userId)
            for (item in sessionLogs.keys) {
                // The elvis default only covers a key whose value is missing when it is looked up.
                FirebaseCrashlytics.getInstance().setCustomKey(item, sessionLogs[item] ?: "")
            }
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    fun pushNonFatalException(errorResponse: ErrorResponse?) {
        errorResponse?.throwable()?.let {
            AppConfig.userId()?.let { userId ->
                FirebaseCrashlytics.getInstance().setUserId(userId)
                for (item in sessionLogs.keys) {
                    FirebaseCrashlytics.getInstance().setCustomKey(item, sessionLogs[item] ?: "")
                }

                // When there is no error body, this call does not touch the ERROR_RESPONSE key.
                errorResponse?.errorBody()?.let {
                    FirebaseCrashlytics.getInstance().setCustomKey(ERROR_RESPONSE, it)
                }
                // For a throwable that is not an HttpException the chain yields null, so the key
                // is set to the literal text "null".
                FirebaseCrashlytics.getInstance().setCustomKey("URL", (it as? HttpException)?.response()?.raw()?.request?.url.toString())
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
    }

    private fun pushNonFatalException(
        throwable: Throwable,
        httpUrl: String? = null,
        apiResponse: String? = null
    ) {
        // A null httpUrl or apiResponse skips setting that key, while an empty string still sets
        // it.
        AppConfig.userId()?.let { userId ->
            FirebaseCrashlytics.getInstance().setUserId(userId)
            for (item in sessionLogs.keys) {
                FirebaseCrashlytics.getInstance().setCustomKey(item, sessionLogs[item] ?: "")
            }
            apiResponse?.let {
                Logger.debug(it)
                FirebaseCrashlytics.getInstance().setCustomKey(ERROR_RESPONSE, it)
            }
            httpUrl?.let {
                Logger.debug(it)
                FirebaseCrashlytics.getInstance().setCustomKey("URL", it)
            }

            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
