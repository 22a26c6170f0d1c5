/*
 * Returns the host activity's ViewModelStore for the wrapped fragment, so view models fetched
 * through it outlive the fragment and are shared with the activity.
 */
package com.valvirio.android.cross_platform.bottom_navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreProvider(
    private val fragment: Fragment) : Function0<ViewModelStore>,
    Lambda<ViewModelStore>(0) {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
