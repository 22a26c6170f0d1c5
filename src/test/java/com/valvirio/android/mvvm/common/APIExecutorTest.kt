/*
 * Runs APIExecutor on a fixed ApiResult inside runBlocking and records each callback as a string,
 * so each test checks which callbacks fired and in what order. In the cases shown, loading true is
 * reported only when hasShowLoading is set, and loading false comes last after every outcome.
 */
package com.valvirio.android.mvvm.common

import com.valvirio.android.ApiResult
import com.valvirio.android.ErrorResponse
import com.valvirio.android.WarningMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class APIExecutorTest {
    /**
     * Filled by the callbacks in call order. JUnit makes a new instance for each test, so each
     * test starts with an empty list.
     */
    private val events = mutableListOf<String>()

    /**
     * configure runs after the default callbacks are set, so a test can add options or set a
     * callback again. execute returns a job that join waits on before the assertions.
     */
    private fun <T> run(result: ApiResult<T>, configure: APIExecutor<T>.() -> Unit = {}) = runBlocking {
        APIExecutor({ result }, this)
            .onSuccess { code, data -> events += "success $code $data" }
            .onError { events += "error ${it.code} ${it.message} ${it.errorType} ${it.detail}" }
            .onWarningMessageCallback { events += "warning ${it?.content?.title}" }
            .onExecutorProcess { events += "loading $it" }
            .apply(configure)
            .execute().join()
    }

    @Test
    fun successReportsTheDataAndItsWarning() {
        // The warning's title is reported after the success, and loading false comes last.
        run(ApiResult("btc", code = 200, warning = WarningMessage(WarningMessage.Action(title = "HK"))))
        assertEquals(listOf("success 200 btc", "warning HK", "loading false"), events)
    }

    @Test
    fun anErrorReportsTheExchangesMessageTypeAndDetail() {
        // The positional arguments give the message, code, error type and detail, all of which
        // reach ErrorResponse unchanged.
        run(ApiResult<String>(null, "Too low", 422, "min_amount", "10 SGD")) { hasShowLoading() }
        assertEquals(listOf("loading true", "error 422 Too low min_amount 10 SGD", "loading false"), events)
    }

    @Test
    fun withoutErrorKeepsTheErrorQuiet() {
        var error: ErrorResponse? = null
        // With withoutError, neither the default error callback nor the replacement one fires,
        // while loading false still does.
        run(ApiResult<String>(null, "", httpCode = 500)) { withoutError(); onError { error = it } }
        assertNull(error)
        assertEquals(listOf("loading false"), events)
    }
}
