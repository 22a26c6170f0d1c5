package com.valvirio.android

import com.google.gson.annotations.SerializedName

/**
 * The envelope of the exchange's replies: `{"status": …, "code": …, "error_code": …, "data": …}`.
 * Only `data` is read by the app; the three leading values describe the reply.
 */
open class DataWrapper<T>(
    val status: Int = 0,
    val code: Int = 0,
    @SerializedName("error_code") val errorCode: Int = 0,
    val data: T? = null,
)

/**
 * The envelope of the replies that may carry a warning for the user next to their data.
 */
class ApiErrorResponse<T>(
    data: T? = null,
    @SerializedName("warning_message") val warningMessage: WarningMessage? = null,
) : DataWrapper<T>(data = data)
