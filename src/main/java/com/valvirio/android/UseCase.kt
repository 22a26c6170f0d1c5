package com.valvirio.android

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

/**
 * A request of the data layer as the view models run it: [execute] makes the call, [onSuccess]
 * turns its data into the result; invoking it gives a flow of that result as a [Resource], which
 * is also kept in [result]. A live data handed to [injectLoadingLiveData] is true while it runs.
 */
abstract class UseCase<P, T, R>(private val postExecutionThread: PostExecutionThread) {

    private val mResult = MutableLiveData<Resource<R?>>()
    val result: LiveData<Resource<R?>> get() = mResult
    private var loading: MutableLiveData<Boolean>? = null

    abstract suspend fun execute(parameters: P): ApiResult<T>

    abstract fun onSuccess(response: T?): R?

    fun injectLoadingLiveData(loading: MutableLiveData<Boolean>): UseCase<P, T, R> = apply { this.loading = loading }

    operator fun invoke(parameters: P): Flow<Resource<R?>> = flow {
        val result = execute(parameters)
        emit(
            if (result.statusCode() == 200) {
                Resource.Success(onSuccess(result.data()))
            } else {
                result.toError()
            }
        )
    }.flowOn(postExecutionThread.io)
        .onStart { loading?.update(true) }
        .onEach { mResult.update(it) }
        .onCompletion { loading?.update(false) }
}

/**
 * A request whose caller waits for its [Resource]: [onSuccess] makes it from the whole reply.
 */
abstract class UnitUseCase<P, T>(private val postExecutionThread: PostExecutionThread) {

    abstract suspend fun execute(parameters: P): ApiResult<T>

    abstract fun onSuccess(response: ApiResult<T>): Resource<Any?>

    suspend operator fun invoke(param: P): Resource<Any?> {
        val result = withContext(postExecutionThread.io) { execute(param) }
        return if (result.statusCode() == 200) onSuccess(result) else result.toError()
    }
}

private fun ApiResult<*>.toError(): Resource.Error =
    Resource.Error(ErrorResponse(statusCode(), errorMessage(), -1, errorType(), errorDetail()))

private fun <V> MutableLiveData<V>.update(value: V) {
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}
