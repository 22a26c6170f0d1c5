/*
 * Wraps a fragment as a function that always returns that same fragment.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val thisViewModels: Fragment,
) : () -> Fragment {

    override fun invoke() = thisViewModels
}
