/*
 * Error callback that passes the throwable to Timber.e with a fixed message about handling the
 * document processor outcome.
 */
package com.ixsafen.workflow.internal.ui

import com.ixsafen.android.sdk.capture.internal.util.logging.Timber

object DocumentOutcomeLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Error during handling document processor outcome")
    }
}
