/*
 * Gives the host activity's default ViewModel factory when invoked, so the lookup waits until the
 * factory is needed.
 */
package com.valvirio.android.wallet.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
