/*
 * RxJava predicate that keeps only SelfieCaptureResult.Error instances and rejects other selfie
 * results and any unrelated value.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Predicate
import com.ixsafen.android.sdk.capture.ui.camera.selfie.SelfieCaptureScreen

object SelfieErrorFilter : Predicate<Any> {
    override fun test(event: Any) = event is SelfieCaptureScreen.SelfieCaptureResult.Error
}
