package com.valvirio.android.mvvm.view.fragments

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment as the owner of the [CaptureResultViewModelStoreProducer]
 * and [CaptureResultViewModelFactoryProducer].
 */
class CaptureResultFragmentOwnerProducer(private val fragment: Fragment) :
    Function0<Fragment> {
    /**
     * Always returns the same fragment, so the view model is kept in this fragment's store.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
