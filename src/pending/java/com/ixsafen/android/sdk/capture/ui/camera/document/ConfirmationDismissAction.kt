package com.ixsafen.android.sdk.capture.ui.camera.document

import android.content.DialogInterface

/**
 * Dismiss handler of the dialog shown for errors.
 * Goes back to the capture screen when the confirmation step is shown.
 */
internal class ConfirmationDismissAction(
    private val fragment: DocumentCaptureFragment,
) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        with(fragment) {
            // Dismissing during the capture step does nothing; only the confirmation step sends
            // the user back to capture.
            if (isOnConfirmationStep) {
                openCaptureScreen()
            }
        }
    }
}
