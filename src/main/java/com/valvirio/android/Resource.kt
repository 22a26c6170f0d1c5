package com.valvirio.android

/**
 * The state of one request as the screens see it: still loading, done with its data, refused by
 * the exchange (an [ErrorResponse]) or failed with an exception.
 */
sealed class Resource<out T>(open val data: T? = null) {
    data class Success<out T>(override val data: T, val warning: WarningMessage? = null) : Resource<T>(data)
    data class Error(val error: ErrorResponse) : Resource<Nothing>() {
        fun error(): ErrorResponse = error
    }
    data class Exception(val exception: Throwable) : Resource<Nothing>()
    object Loading : Resource<Nothing>()

    fun isLoading(): Boolean = this is Loading
    fun isExecuting(): Boolean = isLoading()
    fun data(): T? = data
    fun isError(): Boolean = this is Error || this is Exception
    val isSuccess: Boolean get() = this is Success
}

/** The data of a [Resource.Success], else null. */
fun <T> Resource<T>.dataOrNull(): T? = (this as? Resource.Success)?.data
