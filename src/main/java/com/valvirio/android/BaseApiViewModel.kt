package com.valvirio.android

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirio.android.mvvm.common.APIExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Base of the app's view models. Requests run in [viewModelScope]; their progress goes to
 * [isRequestExecuting] and the exchange's refusals to [errorResponse], which the screens follow
 * through `observeBaseViewModel`, and its warnings to [mWarningMessage].
 */
open class BaseApiViewModel : ViewModel() {
    val isRequestExecuting = SingleEventLiveData<Boolean>()
    val errorResponse = SingleEventLiveData<ErrorResponse>()
    val mWarningMessage = SingleEventLiveData<WarningMessage?>()

    /** A request to configure and then `execute()`; by default it reports to this view model. */
    fun <T> executeAPI(api: suspend () -> ApiResult<T>): APIExecutor<T> =
        APIExecutor(api, viewModelScope)
            .onError { errorResponse.value = it }
            .onExecutorProcess { isRequestExecuting.value = it }
            .onWarningMessageCallback { mWarningMessage.value = it }

    /** Runs [block] with the data of each success. */
    infix fun <T> Flow<Resource<T>>.onSuccess(block: suspend (T) -> Unit): Flow<Resource<T>> =
        onEach { if (it is Resource.Success) block(it.data) }

    /** Runs [block] with the data of each success of [flow]. */
    @JvmName("onSuccessOf")
    fun <T> onSuccess(flow: Flow<Resource<T>>, block: suspend (T) -> Unit): Flow<Resource<T>> = flow.onSuccess(block)

    /** Runs [block] with each refusal of the exchange. */
    infix fun <T> Flow<Resource<T>>.onError(block: suspend (ErrorResponse) -> Unit): Flow<Resource<T>> =
        onEach { if (it is Resource.Error) block(it.error) }

    /** Runs [block] with the cause of each failure; a refusal without one is told by its message. */
    infix fun <T> Flow<Resource<T>>.onThrowable(block: suspend (Throwable) -> Unit): Flow<Resource<T>> =
        onEach {
            when (it) {
                is Resource.Exception -> block(it.exception)
                is Resource.Error -> block(it.error.throwable() ?: Exception(it.error.message))
                else -> Unit
            }
        }

    /** Sends each failure to [errorResponse], as [executeAPI] does. */
    fun <T> Flow<Resource<T>>.injectDefaultThrowable(): Flow<Resource<T>> =
        onEach {
            when (it) {
                is Resource.Error -> errorResponse.value = it.error
                is Resource.Exception -> errorResponse.value =
                    ErrorResponse(-1, it.exception.message, cause = it.exception)
                else -> Unit
            }
        }

    /** Keeps [loading] true from the start of the flow until a result or its end. */
    infix fun <T> Flow<Resource<T>>.injectLoadingLiveData(loading: MutableLiveData<Boolean>): Flow<Resource<T>> =
        onStart { loading.value = true }
            .onEach { if (it !is Resource.Loading) loading.value = false }
            .onCompletion { loading.value = false }

    /** Follows the flow, while this view model lives, as an [ObservableValue]. */
    fun <T> Flow<T>.asSingleLiveData(): ObservableValue<T> {
        val value = ObservableValue<T>()
        viewModelScope.launch { collect { value.value = it } }
        return value
    }
}
