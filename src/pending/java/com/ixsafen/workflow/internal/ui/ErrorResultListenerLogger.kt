/*
 * Error callback that hands the throwable to Timber.e with a fixed message about listening for
 * ErrorResult.
 */
package com.ixsafen.workflow.internal.ui

import com.ixsafen.android.sdk.capture.internal.util.logging.Timber

object ErrorResultListenerLogger : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        Timber.e(t, "Error in listening for ErrorResult")
    }

}
