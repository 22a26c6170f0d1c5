/*
 * Gives the host activity's ViewModelStore when invoked, so view models are shared at activity
 * scope.
 */
package com.valvirio.android.wallet.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
