/*
 * Outcome of an upload: either the resulting media ids or a failure classified by ErrorType.
 */
package com.valvirio.android

import com.ixsafen.android.sdk.capture.upload.ErrorType

sealed class UploadResult {
    class Success(val mediaIds: List<String>) : UploadResult()

    class Failure(val errorType: ErrorType) : UploadResult()
}
