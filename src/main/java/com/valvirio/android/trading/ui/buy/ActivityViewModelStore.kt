/*
 * Gives back the host activity's ViewModelStore, looked up each time it is called.
 */
package com.valvirio.android.trading.ui.buy

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * requireActivity throws if the fragment is not attached when this runs.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
