package com.valvirio.android

/**
 * What a repository call returns: the data, the HTTP status, and on failure the message, type and
 * detail of the exchange's error reply.
 */
class ApiResult<T>(
    val data: T?,
    val message: String? = null,
    val code: Int = 200,
    val errorType: String? = null,
    val detail: String? = null,
    val warning: WarningMessage? = null,
) {
    constructor(data: T?, message: String? = null, httpCode: Int) : this(data, message, code = httpCode)

    fun data(): T? = data
    /** The data of a successful call, else null. */
    fun unwrapOrNull(): T? = if (code == 200) data else null
    fun statusCode(): Int = code
    fun errorMessage(): String? = message
    fun errorType(): String? = errorType
    fun errorDetail(): String? = detail
    fun warningMessage(): WarningMessage? = warning
}
