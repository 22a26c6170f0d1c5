/*
 * Error callback that passes the throwable to Timber.e with a fixed message about an error in the
 * motion flow.
 */
package com.ixsafen.workflow.internal.ui

import com.ixsafen.android.sdk.capture.internal.util.logging.Timber

object MotionFlowLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Error happened during motion flow")
    }
}
