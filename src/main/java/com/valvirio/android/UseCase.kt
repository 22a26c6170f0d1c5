package com.valvirio.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A request of the data layer as the view models run it: [execute] makes the call, [onSuccess]
 * turns its data into the result; invoking it gives a flow of that result as a [Resource].
 */
abstract class UseCase<P, T, R>(private val postExecutionThread: PostExecutionThread) {

    abstract suspend fun execute(parameters: P): ApiResult<T>

    abstract fun onSuccess(response: T?): R?

    operator fun invoke(parameters: P): Flow<Resource<R?>> = flow {
        val result = execute(parameters)
        emit(
            if (result.statusCode() == 200) {
                Resource.Success(onSuccess(result.data()))
            } else {
                Resource.Error(ErrorResponse(result.statusCode(), result.errorMessage(), -1, result.errorType(), result.errorDetail()))
            }
        )
    }.flowOn(postExecutionThread.io)
}
