package com.valvirio.android

/**
 * An API call's failure as the screens see it: the HTTP status (`code`), the message, and the
 * type and detail of the exchange's error reply; `cause` is the exception, if one was thrown.
 */
class ErrorResponse(
    val code: Int,
    val message: String? = null,
    val status: Int = -1,
    val errorType: String? = null,
    val detail: String? = null,
    val cause: Throwable? = null,
) {
    fun message(): String? = message
    fun code(): Int = code
    fun throwable(): Throwable? = cause
    fun errorBody(): String? = detail
}
