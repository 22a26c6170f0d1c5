package com.valvirio.android.mvvm.view.fragments

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment as the owner of the [WarningViewModelStoreProducer]
 * and [WarningViewModelFactoryProducer].
 */
class WarningFragmentOwnerProducer(private val fragment: Fragment) :
    Function0<Fragment> {
    /**
     * Returns the dialog itself, so the view model is kept in this dialog's store.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
