/*
 * Drives BaseApiViewModel's request builder and its flow operators with fixed results instead of
 * network calls. It reads what they report through the view model's LiveData: the loading flag and
 * the shared error.
 */
package com.valvirio.android

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseApiViewModelTest {
    /**
     * An anonymous subclass gives an instance that carries only the base class's behaviour.
     */
    private val viewModel = object : BaseApiViewModel() {}
    private val loading = mutableListOf<Boolean>()

    /**
     * Queued main-looper work is run so observers have seen every value before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun executeApiReportsItsProgressAndTheExchangesRefusalToTheViewModel() {
        // observeForever records every value in order, not just the last one.
        viewModel.isRequestExecuting.observeForever { loading += it }
        viewModel.executeAPI { ApiResult<String>(null, "Too low", 422) }.hasShowLoading().execute()
        idle()
        // With hasShowLoading, the flag turns true before the call and false after it. The 422
        // refusal then lands in errorResponse.
        assertEquals(listOf(true, false), loading)
        assertEquals(422, viewModel.errorResponse.value?.code)
        assertEquals("Too low", viewModel.errorResponse.value?.message)
    }

    @Test
    fun aCallersOwnErrorHandlerReplacesTheDefault() {
        var data: String? = null
        var handled: ErrorResponse? = null
        viewModel.executeAPI { ApiResult("BTC", code = 200) }.onSuccess { _, it -> data = it }.execute()
        // Because onError is given, errorResponse stays null, as asserted below.
        viewModel.executeAPI { ApiResult<String>(null, "Down", 500) }.onError { handled = it }.execute()
        idle()
        assertEquals("BTC", data)
        assertEquals(500, handled?.code)
        assertNull(viewModel.errorResponse.value)
    }

    @Test
    fun aResourceFlowHandsOnItsDataItsFailureAndItsLoadingState() = runBlocking {
        val results = mutableListOf<Int>()
        val progress = MutableLiveData<Boolean>()
        val states = mutableListOf<Boolean>()
        progress.observeForever { states += it }
        val failure = Resource.Error(ErrorResponse(401, "Signed out"))
        with(viewModel) {
            // Only Success(7) reaches onSuccess, and the Error's 401 reaches errorResponse. The
            // progress LiveData is expected to hold true once and then false three times. join
            // makes runBlocking wait until the flow ends.
            flowOf(Resource.Loading, Resource.Success(7), failure)
                .onSuccess { results += it }
                .injectDefaultThrowable()
                .injectLoadingLiveData(progress)
                .launchIn(this@runBlocking).join()
        }
        assertEquals(listOf(7), results)
        assertEquals(401, viewModel.errorResponse.value?.code)
        assertEquals(listOf(true, false, false, false), states)
    }
}
