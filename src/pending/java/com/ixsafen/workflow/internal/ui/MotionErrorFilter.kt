/*
 * RxJava predicate that is true only for MotionHostFragment's AvcHostResult.Error instances; other
 * host results and other events give false.
 */
package com.ixsafen.workflow.internal.ui

import io.reactivex.rxjava3.functions.Predicate
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host.MotionHostFragment

object MotionErrorFilter : Predicate<Any> {
    override fun test(event: Any) = event is MotionHostFragment.AvcHostResult.Error
}
