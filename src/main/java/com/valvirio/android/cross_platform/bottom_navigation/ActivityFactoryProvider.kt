/*
 * Lazily yields the default ViewModel factory of the activity hosting the wrapped fragment, as a
 * no-argument function.
 */
package com.valvirio.android.cross_platform.bottom_navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityFactoryProvider(
    private val fragment: Fragment) : Function0<ViewModelProvider.Factory>, Lambda<ViewModelProvider.Factory>(0) {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not yet attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
