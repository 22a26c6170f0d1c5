package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.validation.IxsafenCaptureValidationBubble
import kotlinx.coroutines.delay

/**
 * Waits for the bubble's reading time, then puts the bubble into the soft lock state.
 */
internal suspend fun awaitSoftLock(bubble: IxsafenCaptureValidationBubble) {
    // Cancelling the calling coroutine during this delay skips the soft lock state.
    delay(bubble.readingTimeMilliseconds())
    bubble.setState(IxsafenCaptureValidationBubble.State.SOFT_LOCK)
}
