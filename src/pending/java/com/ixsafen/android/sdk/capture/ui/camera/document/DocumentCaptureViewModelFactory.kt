/*
 * Hands out whatever the fragment's viewModelProvider returns, ignoring the requested class.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
internal class DocumentCaptureViewModelFactory(
    private val fragment: DocumentCaptureFragment,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never compared with the returned object's type.
        return fragment.viewModelProvider.get() as T
    }
}
