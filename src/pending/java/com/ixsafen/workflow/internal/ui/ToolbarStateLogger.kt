/*
 * Error callback that passes the throwable to Timber.e with a fixed message about listening for
 * toolbar state.
 */
package com.ixsafen.workflow.internal.ui

import com.ixsafen.android.sdk.capture.internal.util.logging.Timber

object ToolbarStateLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Failed to listen for toolbar state")
    }
}
