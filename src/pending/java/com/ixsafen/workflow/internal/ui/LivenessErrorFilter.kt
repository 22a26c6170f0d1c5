/*
 * RxJava predicate that keeps only LivenessCaptureResult.Error values and rejects other liveness
 * results and any unrelated events.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Predicate
import com.ixsafen.android.sdk.capture.ui.camera.liveness.capture.LivenessCaptureScreen

object LivenessErrorFilter : Predicate<Any> {
    override fun test(event: Any) = event is LivenessCaptureScreen.LivenessCaptureResult.Error
}
