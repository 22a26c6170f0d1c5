/*
 * Error callback with the same behavior and message text as ErrorResultListenerLogger: the
 * throwable goes to Timber.e.
 */
package com.ixsafen.workflow.internal.ui

import com.ixsafen.android.sdk.capture.internal.util.logging.Timber

object ErrorResultLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Error in listening for ErrorResult")
    }
}
