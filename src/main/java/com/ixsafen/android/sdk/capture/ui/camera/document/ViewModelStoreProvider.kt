/*
 * Returns the view model store of a lazily obtained owner, creating that owner on the first call.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke() = ownerDelegate.value.viewModelStore
}
