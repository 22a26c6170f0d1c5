/*
 * Forwards each received frame, of any type, to the fragment's onNextFrame.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

internal class FrameReceiver(private val receiver: DocumentCaptureFragment) : (Any) -> Unit {

    override fun invoke(frame: Any) {
        receiver.onNextFrame(frame)
    }
}
