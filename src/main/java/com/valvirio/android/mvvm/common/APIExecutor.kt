/*
 * Runs a suspend API call in a coroutine on the given scope and routes its ApiResult to optional
 * callbacks. Each builder method stores one callback or flag and returns the same instance, so
 * calls are chained before execute(). execute() signals loading start, waits the configured delay,
 * calls the API, fires the finish callback, then dispatches the error and success handlers.
 */
package com.valvirio.android.mvvm.common

import com.valvirio.android.ApiResult
import com.valvirio.android.ErrorResponse
import com.valvirio.android.WarningMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

data class APIExecutor<T>(var api: suspend () -> ApiResult<T>, val scope: CoroutineScope) {
    private var successCallback: ((statusCode: Int, data: T?) -> Unit)? = null
    private var errorCallback: ((ErrorResponse) -> Unit)? = null
    private var warningMessageCallback: ((warningMessage: WarningMessage?) -> Unit)? = null
    private var executorProcessCallback: ((Boolean) -> Unit)? = null
    private var finishCallBack: (() -> Unit)? = null
    /**
     * Milliseconds to wait before the API call; 0 skips waiting.
     */
    private var delayTimestamp: Long = 0L
    private var isShowExecutorProcess = false
    private var isShowError = true

    /**
     * Order within one run: loading(true) only after hasShowLoading, then onFinish, then onError,
     * then onSuccess and the warning callback. The returned Job lets callers cancel the run.
     */
    fun execute(): Job {
        val job = scope.launch {
            // Start
            if (isShowExecutorProcess) {
                executorProcessCallback?.invoke(true)
            }

            // Action
            delay(delayTimestamp)
            val result = api.invoke()
            finishCallBack?.invoke()

            // Handle result
            result.errorMessage()?.let {
                if (isShowError) {
                    val error = ErrorResponse(result.statusCode(), it, -1, errorType = result.errorType(), detail = result.errorDetail())
                    errorCallback?.invoke(error)
                }
            }
            // This check is independent of the error branch, so a 200 result that also carries an
            // error message reaches both onError and onSuccess.
            if (result.statusCode() == 200) {
                successCallback?.invoke(result.statusCode(), result.data())
                warningMessageCallback?.invoke(result.warningMessage())
            }
        }

        // Fires on normal end, failure or cancellation, and reports loading(false) even when
        // hasShowLoading was never called.
        job.invokeOnCompletion {
            // Finish
            executorProcessCallback?.invoke(false)
        }

        return job
    }

    fun onError(callback: (errorResponse: ErrorResponse) -> Unit): APIExecutor<T> {
        errorCallback = callback
        return this
    }

    fun onExecutorProcess(callback: (Boolean) -> Unit): APIExecutor<T> {
        executorProcessCallback = callback
        return this
    }

    fun onFinish(callback: () -> Unit): APIExecutor<T> {
        finishCallBack = callback
        return this
    }

    fun onSuccess(callback: (statusCode: Int, data: T?) -> Unit): APIExecutor<T> {
        successCallback = callback
        return this
    }

    fun onWarningMessageCallback(callback: (warningMessage: WarningMessage?) -> Unit): APIExecutor<T> {
        warningMessageCallback = callback
        return this
    }

    fun delayProcess(milli: Long): APIExecutor<T> {
        delayTimestamp = milli
        return this
    }

    fun hasShowLoading(): APIExecutor<T> {
        isShowExecutorProcess = true
        return this
    }

    fun withoutError(): APIExecutor<T> {
        isShowError = false
        return this
    }

}
